package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Keeps the up-only switch in step with the stored up-only mode (off while never set). */
internal class CollectMessagesJob(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.preferenceStore.observeWatchlistEnabled().collect { enabled ->
            model.updateState(DiscoverBadgeStateUpdate(enabled ?: false))
        }
    }
}
