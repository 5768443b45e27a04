/*
 * A reducer that copies the UI state with showUpOnlyMode set; NotificationsJob applies each
 * UP_ONLY flag value through it.
 */
package io.jallatra.settings.ui

import io.jallatra.settings.ui.SettingsViewModel.UiState

internal data class DisplayFlagUpdate(
    private val enabled: Boolean,
) : Reducer<UiState> {

    override fun invoke(state: UiState) = state.copy(showUpOnlyMode = enabled)
}
