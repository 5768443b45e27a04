/*
 * Turns a collection into a CollectionRoute for the navigation callback.
 */
package app.navigation

import app.market.Collection as NftCollection
import navigation.Route
import navigation.Route.FragmentRoute.CollectionRoute

class NavigateToCollectionAction(private val onNavigate: (Route) -> Unit) : (NftCollection) -> Unit {
    override fun invoke(collection: NftCollection) {
        // Only the first primary contract's address is used. A collection with no contracts gets a
        // null address in the route.
        val primaryContract = collection.primaryAssetContracts.firstOrNull()?.address
        onNavigate(CollectionRoute(collection.slug, primaryContract))
    }
}
