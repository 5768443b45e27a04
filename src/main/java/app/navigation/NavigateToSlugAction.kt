/*
 * Wraps a collection slug in a CollectionRoute with no contract address and forwards it.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.CollectionRoute

class NavigateToSlugAction(private val onNavigate: (Route) -> Unit) : (String) -> Unit {
    override fun invoke(slug: String) = onNavigate(CollectionRoute(slug, null))
}
