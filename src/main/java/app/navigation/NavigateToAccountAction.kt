/*
 * Sends SearchRoute to the supplied navigation callback on every invoke.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.SearchRoute

class NavigateToAccountAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(SearchRoute)
}
