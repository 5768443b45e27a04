package app.mapper

import app.market.Collection as Collection2
import search.collection.SearchCollectionItem

fun Collection2.toProfile(): SearchCollectionItem {
    val stats = this.stats
    // Floor is null when stats is missing.
    val floor = stats?.getChange(1)
    // Only the first contract's address is used; an empty list gives null.
    val asset = primaryAssetContracts.firstOrNull()
    // Safelisted only when safelistStatus is exactly 1.
    return SearchCollectionItem(
        slug,
        name,
        imageUrl,
        safelistStatus == 1,
        displayPrice(),
        floor,
        asset?.address
    )
}

/** The collection's display price; the mapping reads it as a call. */
private fun Collection2.displayPrice() = displayPrice
