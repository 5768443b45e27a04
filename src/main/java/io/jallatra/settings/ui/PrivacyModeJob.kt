package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal data class PrivacyModeJob(
    private val viewModel: SettingsViewModel,
) : Job {

    /**
     * Suspends for as long as the privacy-mode preference keeps emitting. Each value overwrites
     * privacyModeEnabled in the UI state.
     */
    override suspend fun run(scope: CoroutineScope) =
        viewModel.preferenceStore.privacyModeEnabled.collect(PrivacyModeCollector(viewModel))

    private data class PrivacyModeCollector(
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) = viewModel.updateState(PrivacyModeUpdate(value))
    }
}
