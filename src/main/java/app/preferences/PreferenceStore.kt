package app.preferences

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
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * App preferences kept in a preferences DataStore. Values are read as flows, so a collector sees
 * every later write; a key that was never written reads as null, or as the given default.
 */
class PreferenceStore(private val dataStore: DataStore<Preferences>) {

    /** Whether values are masked on screen; off until the user switches it on. */
    val privacyModeEnabled: Flow<Boolean> = get("privacy-mode", false)

    /** The up-only preference; null while it was never stored. */
    fun observeWatchlistEnabled(): Flow<Boolean?> = observe(booleanPreferencesKey("up-only-mode"))

    fun <T> observe(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    fun <T : Any> get(key: String, defaultValue: T): Flow<T> =
        observe(keyOf(key, typeOf(defaultValue))).map { it ?: defaultValue }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T : Any> put(key: String, value: T) = put(key, value, typeOf(value))

    suspend fun <T : Any> put(key: String, value: T, type: KClass<T>) = put(keyOf(key, type), value)

    /** Reads and writes [key] in one edit, so no other write can land in between. */
    suspend fun <T> update(key: Preferences.Key<T>, transform: (T?) -> T) {
        dataStore.edit { it[key] = transform(it[key]) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> typeOf(value: T): KClass<T> = value::class as KClass<T>

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> keyOf(name: String, type: KClass<T>): Preferences.Key<T> = when {
        type == Boolean::class -> booleanPreferencesKey(name)
        type == String::class -> stringPreferencesKey(name)
        type == Int::class -> intPreferencesKey(name)
        type == Long::class -> longPreferencesKey(name)
        type == Float::class -> floatPreferencesKey(name)
        type == Double::class -> doublePreferencesKey(name)
        Set::class.java.isAssignableFrom(type.java) -> stringSetPreferencesKey(name)
        else -> throw IllegalArgumentException("No preference type for $type")
    } as Preferences.Key<T>
}
