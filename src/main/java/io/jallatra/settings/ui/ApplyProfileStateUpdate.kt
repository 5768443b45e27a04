/*
 * A state update that returns a copy with only invitesAvailable replaced, null included.
 */
package io.jallatra.settings.ui

class ApplyProfileStateUpdate(private val invitesAvailable: Int?) : (SettingsViewModel.UiState) -> SettingsViewModel.UiState {
    override fun invoke(updateState: SettingsViewModel.UiState): SettingsViewModel.UiState = updateState.copy(invitesAvailable = invitesAvailable)
}
