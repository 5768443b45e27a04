/*
 * One listed token, with its Float price and the selling marketplace.
 */
package app.market

data class Listing(
    val id: String,
    val tokenId: String,
    val tokenName: String?,
    val imageUrl: String?,
    val price: Float,
    val marketplace: String,
    val marketplaceUrl: String,
)
