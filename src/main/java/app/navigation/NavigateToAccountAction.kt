package app.navigation

import navigation.Route
import navigation.Route.Screen.SearchRoute

/**
 * Dispatches SearchRoute through onNavigate and carries no arguments.
 */
class NavigateToAccountAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(SearchRoute)
}
