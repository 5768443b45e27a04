/*
 * Sends InviteCenterRoute to the supplied navigation callback, the same route NavigateToFeedAction
 * sends.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.InviteCenterRoute

class NavigateToProfileAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(InviteCenterRoute)
}
