/*
 * Opens the claim username graph from settings by its route string, with EmptyNavBlockTwo as the
 * option builder. ClaimUsernameNavOptions later pops this same route inclusively.
 */
package app.navigation

import androidx.navigation.NavHostController
import account.navigation.EmptyNavBlockTwo

/**
 * Start claim username flow (from settings)
 */
class ClaimUsernameGraphAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "claim_username_graph",
            builder = EmptyNavBlockTwo
        )
    }
}
