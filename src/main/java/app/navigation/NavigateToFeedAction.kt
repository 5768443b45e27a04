/*
 * Sends InviteCenterRoute to the supplied navigation callback on every invoke.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.InviteCenterRoute

class NavigateToFeedAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(InviteCenterRoute)
}
