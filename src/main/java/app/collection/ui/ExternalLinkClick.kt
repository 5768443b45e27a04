/*
 * Click handler that passes the marketplace's collection URL to onClick and does nothing when that
 * URL is null.
 */
package app.collection.ui

import app.market.Collection

class ExternalLinkClick(
    val marketplace: Collection.MarketplaceData,
    val onClick: (String) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        marketplace.link?.let { onClick(it) }
    }
}

/** The marketplace's page of the collection. */
private val Collection.MarketplaceData.link: String? get() = collectionUrl
