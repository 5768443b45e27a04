/*
 * Routes by notification permission status. If permission is granted, it opens the joined-waitlist
 * route. Otherwise it opens the fixed waitlist notification permission route.
 */
package app.onboarding2

import androidx.navigation.NavController
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isPermissionGranted

class NotificationPermissionAction(
  private val permissionState: PermissionRequester,
  private val navController: NavController
) : () -> Unit {
  override fun invoke() {
    if (permissionState.status.isPermissionGranted()) {
      navController.navigate(JoinedWaitlistRoutes.joinedWaitlistRoute)
    } else {
      navController.navigate("waitlist-notifications-permission/2131952473")
    }
  }
}
