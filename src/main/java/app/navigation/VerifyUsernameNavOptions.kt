/*
 * Option builder used by AuthNavigationHandler that pops through the auth route inclusively and
 * keeps a single top instance.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for navigating to verify username
 */
object VerifyUsernameNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("twitter_auth", PopUpToInclusiveTwitter)
        options.launchSingleTop = true
    }
}
