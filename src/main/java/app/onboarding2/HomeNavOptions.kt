/*
 * Navigation options that pop the back stack to the connect-wallet route and keep that route,
 * since inclusive stays false.
 */
package app.onboarding2

import androidx.navigation.NavOptionsBuilder

val HomeNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(
      ConnectWalletRoutes.connectWalletRoute
    )
}
