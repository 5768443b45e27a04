package notifications

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** The route of the notification permission prompt (see app.notifications.addPermissionRoute). */
const val NOTIFICATIONS_PERMISSION_ROUTE = "notifications-permission"

/** Opens the notification permission prompt. */
fun NavController.addNotificationsRoute(navOptions: NavOptions?) {
    navigate(NOTIFICATIONS_PERMISSION_ROUTE, navOptions)
}
