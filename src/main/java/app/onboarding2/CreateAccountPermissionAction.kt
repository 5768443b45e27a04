/*
 * Chooses the next screen from the notification permission status. If permission is granted, the
 * Navigator opens the home fragment route. Otherwise the NavController adds the notifications
 * route.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions
import notifications.addNotificationsRoute
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isPermissionGranted
import navigation.Navigator
import navigation.Route

class CreateAccountPermissionAction(
    private val permissionState: PermissionRequester,
    private val navigator: Navigator,
    private val navController: NavController
) : () -> Unit {
  override fun invoke() {
    if (permissionState.status.isPermissionGranted()) {
      navigator.navigateTo(Route.FragmentRoute.Home())
    } else {
      // The create-account destination is popped inclusively, so Back from the notifications
      // screen cannot return to it.
      navController.addNotificationsRoute(navOptions(CreateAccountNavOptions))
    }
  }
}
