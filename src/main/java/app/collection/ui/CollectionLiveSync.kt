package app.collection.ui

import app.floor.features.FeatureFlag
import app.remote.RemoteExecutor
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.coroutineScope

/** Whether the feature is on. */
internal suspend fun RemoteExecutor.isEnabled(feature: FeatureFlag): Boolean = execute(feature)

/** Fetches the collection's new events and its stats every [periodMillis], the first page afresh, until cancelled. */
internal suspend fun CollectionViewModel.syncTokensAndEventsWhileActive(periodMillis: Long) {
    syncing = true
    lastSyncTime = null
    coroutineScope { LiveEventsFetchLoop(periodMillis, this@syncTokensAndEventsWhileActive).run(this) }
}

/** Stops the live sync of events and stats. */
internal fun CollectionViewModel.clearSyncing() {
    syncJob?.cancel()
    syncJob = null
    scopeJob?.cancel()
    scopeJob = null
}

/** One fetch of the live events and stats. */
internal suspend fun liveEventsLauncher(model: CollectionViewModel) = coroutineScope { LiveEventsLauncher(model).run(this) }
