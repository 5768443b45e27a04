/*
 * A reducer that copies the UI state with privacyModeEnabled set; PrivacyModeJob applies each
 * preference value through it.
 */
package io.jallatra.settings.ui

import io.jallatra.settings.ui.SettingsViewModel.UiState

internal data class PrivacyModeUpdate(
  private val enabled: Boolean
) : Reducer<UiState> {

  override fun invoke(state: UiState) = state.copy(privacyModeEnabled = enabled)
}
