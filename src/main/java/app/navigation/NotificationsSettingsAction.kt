/*
 * Opens notifications from settings, choosing the route by the notification permission status.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.notifications.permission.NoOpNavOptionsBuilder
import notifications.addNotificationsRoute
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isGranted

/**
 * Settings callbacks for enabling notifications
 */
class NotificationsSettingsAction(
    private val permissionState: PermissionRequester,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The status is read on every invoke, so a grant made after the graph was built is seen.
        if (permissionState.status().isGranted()) {
            // Fills the graph's screenContext argument with settings.
            navController.navigate(
                route = "notifications_graph?screenContext=settings",
                builder = NoOpNavOptionsBuilder
            )
        } else {
            // Without permission, hands off to addNotificationsRoute with a null argument.
            navController.addNotificationsRoute(null)
        }
    }
}
