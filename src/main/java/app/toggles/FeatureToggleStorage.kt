/*
 * Persists server-sent feature toggles in key-value storage and serves them back as boolean flows.
 * saveFeatureToggles merges the server map with flag defaults and current stored values, then
 * clears storage and rewrites the merged set. observe and observeFlag both route to flag, which
 * reads one key with a fallback default.
 */
package app.toggles

import app.floor.features.EmptyFeatureFlag
import app.floor.features.FeatureFlag
import app.storage.DataStoreStorage
import app.storage.Storage
import app.storage.getValue
import app.storage.observeValue
import featureflags.FeatureFlags
import kotlinx.coroutines.flow.Flow
import ni.FeatureDefinition
import app.storage.putValue
import logcat.LogPriority
import logcat.logcat

class FeatureToggleStorage(dataStoreStorage: DataStoreStorage) : FeatureToggleSource, FeatureFlags {

    private val dataSource: Storage = dataStoreStorage

    override suspend fun saveFeatureToggles(featureMapFromServer: Map<String, Boolean>) {
        val toggleDictionary = mutableMapOf<String, Boolean>()

        toggleDictionary.putAll(featureMapFromServer)
        // Server values win; a FeatureFlag's own isEnabled default fills only keys the server left
        // out.
        FeatureFlag.values().forEach { featureFlag ->
            if (!featureMapFromServer.containsKey(featureFlag.key)) {
                // if we get null, just set default
                toggleDictionary[featureFlag.key] = featureFlag.isEnabled
            }
        }
        // EmptyFeatureFlag keys keep their stored value, false if unset, even over a server value,
        // so they survive the clear below; null keys are skipped.
        EmptyFeatureFlag.values().forEach { emptyFeatureFlag ->
            val key = emptyFeatureFlag.key ?: return@forEach
            val bool = dataSource.getValue(key, false)
            toggleDictionary[key] = bool
        }

        // Drop all stored values before writing the fresh set.
        dataSource.clear()

        toggleDictionary.forEach { (key, value) ->
            dataSource.putValue(key, value)
        }

        logcat(LogPriority.DEBUG) { "Saved feature toggles: $toggleDictionary" }
    }

    override fun observeFlag(flag: FeatureDefinition): Flow<Boolean> =
        flag(flag.key.orEmpty(), flag.isEnabled)

    override fun observe(flag: FeatureDefinition): Flow<Boolean> = observeFlag(flag)

    override fun flag(key: String, defaultValue: Boolean): Flow<Boolean> =
        dataSource.observeValue(key, defaultValue, Boolean::class)
}
