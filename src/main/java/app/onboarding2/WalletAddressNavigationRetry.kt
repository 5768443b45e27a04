/*
 * Opens the welcome screen for the given string. Like the non-retry variant, it pops up to and
 * including the wallet-named destination, but with the sign-in settings. launchSingleTop avoids a
 * duplicate top entry when the call repeats.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions

class WalletAddressNavigationRetry(private val navController: NavController, private val wallet: String) : (String) -> Unit {
    override fun invoke(p1: String) {
        val opts = navOptions {
            popUpTo(wallet, ClearSignInBackStackOptions)
            launchSingleTop = true
        }
        WelcomeRoutes.navigateToWelcome(navController, p1, opts)
    }
}
