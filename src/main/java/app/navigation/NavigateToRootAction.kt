/*
 * Calls s with logout set to true and VerifyUsernameNavOptions2 as the option builder, which pops
 * the auth route inclusively and launches single-top.
 */
package app.navigation

import app.navigation.navigateToVerifyUsername as s
import androidx.navigation.NavHostController

class NavigateToRootAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.s(logout = true, builder = VerifyUsernameNavOptions2)
    }
}
