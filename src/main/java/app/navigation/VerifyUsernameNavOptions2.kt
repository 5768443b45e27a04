/*
 * Option builder applied by NavigateToRootAction with the same effect: it pops the auth route
 * inclusively and launches single-top.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for navigating to verify username
 */
object VerifyUsernameNavOptions2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("twitter_auth", PopUpToTwitterAuth)
        options.launchSingleTop = true
    }
}
