/*
 * Implements Storage on a Preferences DataStore, turning each string key plus Kotlin class into a
 * typed preferences key through createKey. Writes, removals and clear run inside dataStore.edit
 * transactions. Reads wrap dataStore.data in ValuesFlow, which yields null for a missing entry, or
 * ObservedValueFlow, which yields a default instead. The one-shot getters take the first emission
 * of those flows. Readers must pass the same class the value was written with, because that class
 * decides the key type.
 */
package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import java.io.Serializable
import kotlin.reflect.KClass

class DataStoreStorage(
    private val dataStore: DataStore<Preferences>
) : Storage {
    /**
     * Removes every stored preference in a single edit.
     */
    override suspend fun clear() {
        dataStore.edit {
            it.clear()
        }
    }

    override fun values(key: String, defaultValue: Serializable, valueType: KClass<*>): Flow<Any> {
        return ObservedValueFlow(
            dataStore.data,
            this,
            key,
            valueType,
            defaultValue
        )
    }

    /**
     * The cast is needed because createKey returns Preferences.Key<out Any>. It holds when
     * valueType matches value; for example, putValue("n", 3, Int::class) stores under an
     * intPreferencesKey.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Any> putValue(key: String, value: T, valueType: KClass<T>) {
        dataStore.edit {
            val typedKey = createKey(key, valueType)
            it[typedKey as Preferences.Key<T>] = value
        }
    }

    /**
     * The defaulted flow already maps a missing key to defaultValue; the elvis covers a flow that
     * emits nothing.
     */
    override suspend fun getValue(key: String, defaultValue: Serializable, valueType: KClass<*>): Any {
        return values(key, defaultValue, valueType).firstOrNull() ?: defaultValue
    }

    override fun values(key: String, valueType: KClass<*>): Flow<Any?> {
        return ValuesFlow(dataStore.data, this, key, valueType)
    }

    override suspend fun <T : Any> removeValue(key: String, valueType: KClass<T>) {
        dataStore.edit {
            val typedKey = createKey(key, valueType)
            it.remove(typedKey)
        }
    }

    /**
     * Returns null when the key has no entry; the cast to T is unchecked.
     */
    override suspend fun <T : Any> firstValue(key: String, valueType: KClass<T>): T? {
        val f = values(key, valueType)
        @Suppress("UNCHECKED_CAST")
        return f.firstOrNull() as T?
    }

    /**
     * Matches by KClass equality, so a concrete class such as HashSet::class reaches the else
     * branch and throws UnsupportedOperationException.
     */
    internal fun createKey(key: String, valueType: KClass<*>): Preferences.Key<out Any> {
        return when (valueType) {
            String::class -> stringPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            // Every Set maps to a string-set key, so only sets of strings fit.
            Set::class -> stringSetPreferencesKey(key)
            else -> throw UnsupportedOperationException("Unsupported datastore type: $valueType")
        }
    }
}
