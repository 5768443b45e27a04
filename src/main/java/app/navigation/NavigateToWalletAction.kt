/*
 * Sends BalanceRoute to the supplied navigation callback on every invoke.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.BalanceRoute

class NavigateToWalletAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(BalanceRoute)
}
