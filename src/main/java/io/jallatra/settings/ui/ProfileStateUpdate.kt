/*
 * State reducer returning a copy of the settings UI state whose profile is replaced by the stored
 * one.
 */
package io.jallatra.settings.ui

import app.auth.model.Profile

class ProfileStateUpdate(private val profile: Profile) :
  (SettingsViewModel.UiState) -> SettingsViewModel.UiState {
  override fun invoke(state: SettingsViewModel.UiState): SettingsViewModel.UiState =
    state.copy(profile = profile)
}
