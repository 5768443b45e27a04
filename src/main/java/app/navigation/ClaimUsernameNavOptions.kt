/*
 * Option builder that pops the back stack up to and including the claim username graph.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object ClaimUsernameNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("claim_username_graph", PopUpToInclusive)
    }
}
