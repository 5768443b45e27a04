/*
 * Sends AddWalletRoute to the supplied navigation callback on every invoke.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.AddWalletRoute

class NavigateToHomeAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(AddWalletRoute)
}
