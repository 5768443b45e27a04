/*
 * Sets showLogoutConfirmation to true and leaves the rest of the state unchanged.
 */
package io.jallatra.settings.ui

internal object EnableInviteState : (SettingsViewModel.UiState) -> SettingsViewModel.UiState {
  override fun invoke(state: SettingsViewModel.UiState) = state.copy(showLogoutConfirmation = true)
}
