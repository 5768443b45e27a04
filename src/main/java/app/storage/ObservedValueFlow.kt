/*
 * A cold Flow that, on each collection, collects the preferences stream and emits, for every
 * snapshot, the entry under one typed key. When the entry is missing it emits the default, so
 * downstream never receives null. A snapshot is forwarded even when this key's value did not
 * change.
 */
package app.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable
import kotlin.reflect.KClass

internal class ObservedValueFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreStorage,
    private val key: String,
    private val valueType: KClass<*>,
    private val defaultValue: Serializable
) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        upstream.collect(ObservedValueCollector(downstream, storage, key, valueType, defaultValue))
    }

    /**
     * The typed key is rebuilt on every snapshot, so an unsupported valueType throws at the first
     * emission, not at construction.
     */
    private class ObservedValueCollector(
        private val downstream: FlowCollector<Any>,
        private val storage: DataStoreStorage,
        private val key: String,
        private val valueType: KClass<*>,
        private val defaultValue: Any
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val typedKey = storage.createKey(key, valueType)
            val res = value[typedKey]
            downstream.emit(res ?: defaultValue)
        }
    }
}
