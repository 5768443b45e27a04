/*
 * A state reducer that returns a copy of the settings state with only showSupportChat set to the
 * stored value.
 */
package io.jallatra.settings.ui

class WalletBalancesStateUpdate(
    private val value: Boolean
) : (SettingsViewModel.UiState) -> SettingsViewModel.UiState {
    override fun invoke(state: SettingsViewModel.UiState) : SettingsViewModel.UiState {
        return state.copy(showSupportChat = value)
    }
}
