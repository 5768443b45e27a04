/*
 * Holds one collection row of a search result; image, price, change and contract address may be
 * null.
 */
package search.collection

data class SearchCollectionItem(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isVerified: Boolean,
    val price: Double?,
    val change: Double?,
    val primaryAssetContractAddress: String?,
)
