package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Keeps the discover-badge switch in step with its stored preference (on by default). */
internal class DiscoverBadgeObserver(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.preferenceStore.get("display-discover-badge", true).collect { display ->
            model.updateState { copy(displayDiscoverBadge = display) }
        }
    }
}
