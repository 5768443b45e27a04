/*
 * Screen states that MainScreenContent switches on: starting up, the app with its login flag, or
 * maintenance.
 */
package io.jallatra

import io.jallatra.config.data.model.ConfigResponse

sealed interface UiState {
    object Initializing : UiState
    data class MainApp(val loggedIn: Boolean) : UiState
    data class MaintenanceMode(val maintenanceMode: ConfigResponse.Maintenance) : UiState
}
