package io.jallatra.search.ui

import search.collection.SearchCollectionItem

/** Click handler: reports the tap with the flag cleared, then opens the collection. */
internal class DeselectCollectionAction(
    private val viewModel: SearchViewModel,
    private val onCollectionClick: (String, String?) -> Unit
) : (SearchCollectionItem, Int) -> Unit {
    override fun invoke(collectionItem: SearchCollectionItem, index: Int) {
        // Used when the query is blank. It differs from SelectCollectionAction only in passing
        // recent = false.
        viewModel.onSearchResultTapped(
            collectionItem = collectionItem,
            index = index,
            recent = false
        )
        onCollectionClick(collectionItem.id, collectionItem.primaryAssetContractAddress)
    }
}
