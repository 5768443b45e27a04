/*
 * Turns the maintenance config and login flag into one UiState; enabled maintenance always wins
 * and loggedIn is then ignored.
 */
package io.jallatra

import io.jallatra.config.data.model.ConfigResponse

class UiStateCombiner {

    suspend operator fun invoke(
        maintenance: ConfigResponse.Maintenance,
        loggedIn: Boolean,
    ): UiState {
        return if (maintenance.enabled) {
            UiState.MaintenanceMode(maintenance)
        } else {
            UiState.MainApp(loggedIn)
        }
    }
}
