/*
 * Routes by kind: a StaticRoute navigates the controller to its path with no NavOptions, while a
 * FragmentRoute is passed unchanged to onEvent.
 */
package app.home

import navigation.Route
import androidx.navigation.NavController as f0_2

class TabEventHandler(
    private val navController: f0_2,
    private val onEvent: (Route.FragmentRoute) -> Unit,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        when (route) {
            is Route.StaticRoute -> {
                k_2.k(navController, route.path, null, 6)
            }
            is Route.FragmentRoute -> {
                onEvent(route)
            }
        }
    }
}
