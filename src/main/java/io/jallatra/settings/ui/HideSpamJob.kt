package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal data class HideSpamJob(
    private val viewModel: SettingsViewModel,
) : Job {

    /**
     * Suspends while hideSpamPref emits. Each value reaches the state through HideSpamUpdate, so
     * the hide-spam checkbox follows the stored preference.
     */
    override suspend fun run(scope: CoroutineScope) =
        viewModel.userRepository.hideSpamPref.collect(HideSpamCollector(viewModel))

    private data class HideSpamCollector(
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) = viewModel.updateState(HideSpamUpdate(value))
    }
}
