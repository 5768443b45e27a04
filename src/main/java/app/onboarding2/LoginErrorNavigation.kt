/*
 * Builds the login error route with the wallet as a URI-encoded path segment and navigates there
 * with any given options.
 */
package app.onboarding2

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import navigation.Route

object LoginErrorNavigation {
  val route = Route.StaticRoute.LoginErrorRoute.path

  fun navigateToLoginError(
    navController: NavController,
    wallet: String,
    navOptions: NavOptions? = null,
  ) {
    // Encoding keeps the wallet to one segment, so "a/b" becomes "a%2Fb".
    navController.navigate("$route/${Uri.encode(wallet)}", navOptions)
  }
}
