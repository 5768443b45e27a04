/*
 * Opens the login error screen for a wallet after popping the back stack to the connect-wallet
 * route, which stays.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions

class LoginErrorWalletAction(private val navController: NavController) : (String) -> Unit {
  override fun invoke(wallet: String) {
    LoginErrorNavigation.navigateToLoginError(navController, wallet, navOptions(
      HomeNavOptions
    ))
  }
}
