package io.jallatra.search.ui

import search.collection.SearchCollectionItem

/** Click handler: reports the tap with the flag set, then opens the collection. */
internal class SelectCollectionAction(
    private val viewModel: SearchViewModel,
    private val onCollectionClick: (String, String?) -> Unit
) : (SearchCollectionItem, Int) -> Unit {
    override fun invoke(collectionItem: SearchCollectionItem, index: Int) {
        // The tap is reported before onCollectionClick, so it is recorded before navigation
        // starts. Used when the query is non-blank.
        viewModel.onSearchResultTapped(
            collectionItem = collectionItem,
            index = index,
            recent = true
        )
        onCollectionClick(collectionItem.id, collectionItem.primaryAssetContractAddress)
    }
}
