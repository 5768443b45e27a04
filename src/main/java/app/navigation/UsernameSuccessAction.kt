/*
 * Navigates to the username success screen after popping the whole claim username graph, so going
 * back never returns into the claim flow.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions

class UsernameSuccessAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val options: NavOptions = navOptions(ClaimUsernameNavOptions)
        navController.navigate("username_success", options)
    }
}
