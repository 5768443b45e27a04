/*
 * Turns a tapped asset into navigation: each call asks the fragment for its navigator and opens
 * the asset route for that asset's contract address and token id.
 */
package app.collection.ui

import asset.Asset
import navigation.Route

/**
 * Handles asset item clicks by navigating to asset detail.
 */
class AssetEventHandler(
    val tracker: CollectionFragment,
    val eventName: String
) : (Asset) -> Unit {

    override fun invoke(asset: Asset) {
        val nav = tracker.getNavigator()

        // eventName is passed as the route's collectionSlug.
        nav.navigateTo(
            Route.FragmentRoute.AssetRoute(
                collectionSlug = eventName,
                contractAddress = asset.contractAddress,
                tokenId = asset.tokenId
            )
        )
    }
}
