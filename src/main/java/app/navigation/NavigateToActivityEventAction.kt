/*
 * Builds an AssetRoute from the event's collection slug and contract address, plus a token ID
 * passed in separately, and forwards it to the callback.
 */
package app.navigation

import app.event.Event
import navigation.Route
import navigation.Route.FragmentRoute.AssetRoute

class NavigateToActivityEventAction(private val onNavigate: (Route) -> Unit) : (Event, String) -> Unit {
    override fun invoke(event: Event, tokenId: String) = onNavigate(
        AssetRoute(
            event.collectionSlug,
            event.assetContractAddress,
            tokenId
        )
    )
}
