/*
 * Routes a tapped event to the asset screen when it has both an asset id and a token id, and
 * otherwise to its permalink. An event with neither does nothing.
 */
package app.collection.ui

import app.event.Event
import navigation.Route

/**
 * Handles event item clicks by navigating to asset or URL.
 */
class EventHandler(
    val tracker: CollectionFragment,
    val eventName: String
) : (Event) -> Unit {

    override fun invoke(event: Event) {
        val nav = tracker.getNavigator()

        if (event.assetId != null && event.assetTokenId != null) {
            nav.navigateTo(
                Route.FragmentRoute.AssetRoute(
                    collectionSlug = eventName,
                    contractAddress = event.assetContractAddress,
                    tokenId = event.assetTokenId
                )
            )
        } else if (event.permalink != null) {
            // Reached only when an asset field is null, so the web link is opened instead of an
            // in-app screen.
            nav.openUrl(
                event.permalink,
                false
            )
        }
    }
}
