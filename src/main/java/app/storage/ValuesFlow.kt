/*
 * Streams one preference as a nullable value. Each collection subscribes to the preferences flow
 * and, for every snapshot, emits the entry found under the key built by
 * DataStoreStorage.createKey, or null when that entry is absent.
 */
package app.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

internal class ValuesFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreStorage,
    private val key: String,
    private val valueType: KClass<*>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ValuesCollector(collector, storage, key, valueType))
    }

    private class ValuesCollector(
        private val downstream: FlowCollector<Any?>,
        private val storage: DataStoreStorage,
        private val key: String,
        private val valueType: KClass<*>
    ) : FlowCollector<Preferences> {
        /**
         * Because the key is built per snapshot, an unsupported valueType ends collection with
         * UnsupportedOperationException at the first emission.
         */
        override suspend fun emit(value: Preferences) {
            val typedKey = storage.createKey(key, valueType)
            val res = value[typedKey]
            downstream.emit(res)
        }
    }
}
