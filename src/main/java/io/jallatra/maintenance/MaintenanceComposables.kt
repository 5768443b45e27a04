/*
 * Render MaintenanceScreen with fixed sample data in its two states: loaded with a maintenance
 * message and call-to-action, and loading. No-op callbacks let the screen draw without a view
 * model.
 */
package io.jallatra.maintenance

import androidx.compose.runtime.Composable
import io.jallatra.config.data.model.ConfigResponse

@Composable
private fun MaintenanceMessagePreview() {
    MaintenanceScreen(
        uiState = MaintenanceUiState.Loaded(
            maintenance = ConfigResponse.Maintenance(
                enabled = true,
                message = "We are currently performing maintenance. Please check back later.",
                action = ConfigResponse.Action(
                    cta = "Check Status",
                    url = "https://status.service.example"
                )
            )
        ),
        onAction = {},
        onCheckForUpdate = {},
    )
}

@Composable
private fun MaintenanceStatePreview() {
    MaintenanceScreen(
        uiState = MaintenanceUiState.Loading,
        onAction = {},
        onCheckForUpdate = {},
    )
}
