package io.jallatra.collection

import app.market.Listing

/**
 * Click handler of one listing card: passes that card's [listing] to [onClick].
 */
class ListingClickAction(
    private val onClick: (Listing) -> Unit,
    private val listing: Listing,
) : () -> Unit {
    override fun invoke() {
        onClick(listing)
    }
}
