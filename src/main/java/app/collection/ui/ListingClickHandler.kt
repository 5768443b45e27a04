/*
 * On click, passes the listing's marketplace URL and false to the view model's
 * messages.showMessage.
 */
package app.collection.ui

import app.market.Listing

class ListingClickHandler(
    private val viewModel: CollectionListingsViewModel
) : (Listing) -> Unit {

    override fun invoke(listing: Listing) {
        viewModel.messages.showMessage(listing.marketplaceUrl, false)
    }
}
