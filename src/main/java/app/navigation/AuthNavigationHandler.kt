/*
 * Turns an authentication result into a call to s that carries the result's access token and
 * profile username.
 */
package app.navigation

import app.navigation.navigateToVerifyUsername as s
import androidx.navigation.NavHostController
import app.auth.model.AuthToken as AuthResult

/**
 * Navigates to username verification after authentication
 */
class AuthNavigationHandler(private val navController: NavHostController) : (AuthResult) -> Unit {
    override fun invoke(auth: AuthResult) {
        // VerifyUsernameNavOptions pops the back stack up to and including the auth route and
        // keeps a single top instance.
        navController.s(auth.accessToken, auth.profileUsername, builder = VerifyUsernameNavOptions)
    }
}
