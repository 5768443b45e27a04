/*
 * Routes by notification permission status. If permission is granted, the Navigator opens the home
 * fragment route. Otherwise the NavController adds the notifications route after popping back to
 * the destination named by the wallet string.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions
import notifications.addNotificationsRoute
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isPermissionGranted
import navigation.Navigator
import navigation.Route

class RequestPermissionThenNavigate(
  private val permissionState: PermissionRequester,
  private val navigator: Navigator,
  private val navController: NavController,
  private val wallet: String,
) : () -> Unit {

  override fun invoke() {
    if (permissionState.status.isPermissionGranted()) {
      navigator.navigateTo(Route.FragmentRoute.Home())
    } else {
      // The wallet string is used as the pop target route, and ClearPermissionBackStackOptions
      // decides whether that target is removed too.
      navController.addNotificationsRoute(
          navOptions { popUpTo(wallet, ClearPermissionBackStackOptions) }
      )
    }
  }
}
