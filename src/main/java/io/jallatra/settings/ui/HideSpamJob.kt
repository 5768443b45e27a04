package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal data class HideSpamJob(
    private val viewModel: SettingsViewModel,
) : Job {

    /**
     * Suspends while the hide-spam preference emits. Each value reaches the state through HideSpamUpdate, so
     * the hide-spam checkbox follows the stored preference.
     */
    override suspend fun run(scope: CoroutineScope) =
        viewModel.preferenceStore.get("hide-spam", true).collect(HideSpamCollector(viewModel))

    private data class HideSpamCollector(
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) = viewModel.updateState(HideSpamUpdate(value))
    }
}

/** Sets the hide-spam switch of the state. */
private class HideSpamUpdate(private val hideSpam: Boolean) : Reducer<SettingsViewModel.UiState> {
    override fun invoke(state: SettingsViewModel.UiState) =
        state.copy(userSettings = state.userSettings.copy(shouldHideSpam = hideSpam))
}
