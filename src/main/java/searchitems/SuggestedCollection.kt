package searchitems

import search.collection.Collection
import search.collection.SearchCollectionItem

/**
 * A collection the backend suggested for a search term.
 */
typealias SuggestedCollection = Collection

/**
 * A suggestion carries no change and no contract address.
 */
fun SuggestedCollection.toSearchCollectionItem(): SearchCollectionItem = SearchCollectionItem(
    id = id,
    name = name,
    imageUrl = imageUrl,
    isVerified = isVerified,
    price = value,
    change = null,
    primaryAssetContractAddress = null,
)
