/*
 * Fills the portfolio top bar's row with a bell button, shown only while notifications are
 * enabled, followed by a search button that is always shown.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.portfolio.ui.PortfolioComposables
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.portfolio.PortfolioViewModel.UiState

@Composable
fun RowScope.FloorTopBarContent(
    onNavigateBack: () -> Unit,
    actionsContent: () -> Unit,
    uiState: State<UiState>,
    permissionsHandler: PermissionRequester,
) {
    if (uiState.value.notificationsEnabled) {
        // Tapping the bell calls onNavigateBack, not a separate bell handler.
        IconButton(onClick = onNavigateBack) {
            // The bell icon is drawn from the permission requester passed in.
            NotificationBellIcon(permissionState = permissionsHandler)
        }
    }
    // The search button hands its click to actionsContent.
    IconButton(onClick = actionsContent) {
        PortfolioComposables.searchIcon.invoke()
    }
}
