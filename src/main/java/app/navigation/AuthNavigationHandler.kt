package app.navigation

import androidx.activity.s
import androidx.navigation.NavHostController
import app.auth.AuthResult

/**
 * Navigates to username verification after authentication
 */
class AuthNavigationHandler(private val navController: NavHostController) : (AuthResult) -> Unit {
    override fun invoke(auth: AuthResult) {
        // Only the access token and profile username are forwarded from the auth result.
        navController.s(auth.accessToken, auth.profileUsername, builder = VerifyUsernameNavOptions)
    }
}
