/*
 * Navigates to the connect-wallet route after popping the back stack to the destination named by
 * the wallet string, which stays.
 */
package app.onboarding2

import androidx.navigation.NavController
import androidx.navigation.navOptions

class NavigateToLoginErrorAction(private val navController: NavController, private val wallet: String) : () -> Unit {
    override fun invoke() {
        val opts = navOptions { popUpTo(wallet) }
        navController.navigate(ConnectWalletRoutes.connectWalletRoute, opts)
    }
}
