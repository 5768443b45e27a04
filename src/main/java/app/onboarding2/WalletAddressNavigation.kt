/*
 * Opens the welcome screen for the given string. It pops up to and including the destination named
 * by wallet, and reuses a welcome entry already on top instead of stacking a duplicate.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions

class WalletAddressNavigation(private val navController: NavController, private val wallet: String) : (String) -> Unit {
    override fun invoke(p1: String) {
        val opts = navOptions {
            popUpTo(wallet, ClearLoginBackStackOptions)
            launchSingleTop = true
        }
        WelcomeRoutes.navigateToWelcome(navController, p1, opts)
    }
}
