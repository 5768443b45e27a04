/*
 * A state update that returns a copy with displayWalletBalances set to the given flag.
 */
package io.jallatra.settings.ui

class SetBalanceFlagUpdate(private val enabled: Boolean) : (SettingsViewModel.UiState) -> SettingsViewModel.UiState {
    override fun invoke(updateState: SettingsViewModel.UiState): SettingsViewModel.UiState = updateState.copy(
        displayWalletBalances = enabled
    )
}
