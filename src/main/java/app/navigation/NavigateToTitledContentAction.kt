/*
 * Forwards a DiscoverMoreRoute built from a title and a content ID. Named arguments keep these two
 * same-typed strings in their proper fields.
 */
package app.navigation

import navigation.Route
import navigation.Route.FragmentRoute.DiscoverMoreRoute

class NavigateToTitledContentAction(private val onNavigate: (Route) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, contentId: String) = onNavigate(
        DiscoverMoreRoute(
            title = title,
            contentId = contentId
        )
    )
}
