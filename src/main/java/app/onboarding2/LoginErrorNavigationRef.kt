/*
 * A callback that opens the login error screen for a wallet with no extra navigation options.
 */
package app.onboarding2

import androidx.navigation.NavController

class LoginErrorNavigationRef(private val navController: NavController) : (String) -> Unit {
    override fun invoke(p1: String) {
        LoginErrorNavigation.navigateToLoginError(navController, p1)
    }
}
