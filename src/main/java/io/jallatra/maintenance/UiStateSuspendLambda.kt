/*
 * Maps a loading flag and maintenance details to a screen state; loading takes precedence.
 */
package io.jallatra.maintenance

import io.jallatra.config.data.model.ConfigResponse

fun UiStateSuspendLambda(
    maintenance: ConfigResponse.Maintenance?,
    isLoading: Boolean
): MaintenanceUiState = if (isLoading) {
    MaintenanceUiState.Loading
} else {
    MaintenanceUiState.Loaded(maintenance = maintenance)
}
