/*
 * Describes what a collection screen shows as one value from a closed set of states. Loading and
 * Empty carry no data. The remaining variants each hold one view's data: overview, listings, owned
 * assets, paged activity, an embedded web page or a plain message. Companion factory functions
 * build the activity state and the overview's links, returning the broader types.
 */
package io.jallatra.collection

import app.chain.ChainNetwork
import app.event.Event
import app.market.Collection as Collection2
import app.market.FloorResistance
import app.market.Listing
import asset.Asset

sealed interface CollectionState {
    /**
     * Activity2 returns the Activity data class typed as CollectionState, so callers receive the
     * interface type.
     */
    companion object {
        /** The activity tab's state: [nextKey] is the event after which the next page loads. */
        fun Activity2(nextKey: Long?, events: List<Event>, loadingNextPage: Boolean): CollectionState =
            Activity(nextKey, events, loadingNextPage)
    }

    /**
     * Having no data, Loading and Empty are single shared objects, so equality checks and `when`
     * branches match them by identity.
     */
    object Loading : CollectionState
    object Empty : CollectionState

    /**
     * Every field has a default, so Overview() alone yields an unnamed, unverified overview with
     * empty marketplace data and links.
     */
    data class Overview(
        val name: String? = null,
        val isVerified: Boolean = false,
        val description: String? = null,
        val marketplaceData: List<Collection2.MarketplaceData> =
            emptyList(),
        val links: List<Link> = emptyList()
    ) : CollectionState {
        data class Link(
            val collectionLink: CollectionLink,
            val url: String
        )

        companion object {
            /** A link of the overview, to the page of [type]. */
            fun OverviewLink(type: CollectionLink, url: String): Link = Link(type, url)
        }
    }

    data class Listings(
        val collectionName: String,
        val floorResistance: FloorResistance?,
        val supplyPercentage: Double?,
        val totalListings: Int,
        val listings: List<Listing>,
        val noResults: Boolean
    ) : CollectionState

    data class Assets(
        val itemsOwned: Long,
        val floorPrice: Double?,
        val privacyModeEnabled: Boolean,
        val network: ChainNetwork,
        val assets: List<Asset>
    ) : CollectionState

    data class Activity(
        val nextKey: Long?,
        val events: List<Event>,
        val loadingNextPage: Boolean
    ) : CollectionState

    /**
     * The url defaults to null, so WebView() is a valid state with no page address.
     */
    data class WebView(
        val url: String? = null
    ) : CollectionState

    /** A message in place of the tab's content. */
    data class Message(
        val message: String
    ) : CollectionState
}
