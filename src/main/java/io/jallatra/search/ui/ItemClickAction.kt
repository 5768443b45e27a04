package io.jallatra.search.ui

import search.collection.SearchCollectionItem

/** Click handler of one row: passes the row's item and index to [onItemClick]. */
internal class ItemClickAction(
    private val onItemClick: (SearchCollectionItem, Int) -> Unit,
    private val collectionItem: SearchCollectionItem,
    private val index: Int
) : () -> Unit {
    /**
     * Item and index are fixed at construction; collectionItems rebuilds this when either changes.
     */
    override fun invoke() = onItemClick(collectionItem, index)
}
