package app.collection.ui

import app.market.Listing

/**
 * Opens a tapped listing on its marketplace, in a custom tab. The navigator is read from the
 * fragment on each click.
 */
class FragmentActionHandler(
    private val fragment: CollectionFragment,
) : (Listing) -> Unit {
    override fun invoke(listing: Listing) {
        fragment.navigator.openCustomTab(listing.marketplaceUrl, false)
    }
}
