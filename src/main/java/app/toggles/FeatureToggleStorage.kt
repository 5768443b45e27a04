package app.toggles

import app.floor.features.EmptyFeatureFlag
import app.floor.features.FeatureFlag
import app.storage.DataStoreStorage
import app.storage.Storage
import logcat.LogPriority
import logcat.logcat

class FeatureToggleStorage(dataStoreStorage: DataStoreStorage) : FeatureToggleSource {

    private val dataSource: Storage = dataStoreStorage

    override suspend fun saveFeatureToggles(featureMapFromServer: Map<String, Boolean>) {
        val toggleDictionary = mutableMapOf<String, Boolean>()

        // Server values come first, so defaults only fill flags the server omitted.
        toggleDictionary.putAll(featureMapFromServer)
        FeatureFlag.values().forEach { featureFlag ->
            if (!featureMapFromServer.containsKey(featureFlag.key)) {
                // if we get null, just set default
                toggleDictionary[featureFlag.key] = featureFlag.enabled
            }
        }
        // EmptyFeatureFlag values are read back before the clear below, so they survive the wipe;
        // unstored ones become false.
        EmptyFeatureFlag.values().forEach { emptyFeatureFlag ->
            val bool = dataSource.getValue(emptyFeatureFlag.key, false)
            toggleDictionary[emptyFeatureFlag.key] = bool
        }

        // Drop all stored values before writing the fresh set.
        dataSource.clear()

        // Stored keys not in the server map, FeatureFlag or EmptyFeatureFlag are lost here.
        toggleDictionary.forEach { (key, value) ->
            dataSource.putValue(key, value)
        }

        logcat(LogPriority.DEBUG) { "Saved feature toggles: $toggleDictionary" }
    }
}
