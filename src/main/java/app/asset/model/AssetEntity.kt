package app.asset.model

/**
 * The id may be null, but compositeId and contractAddress must always be given.
 */
data class AssetEntity(
    val collectionSlug: String,
    val id: Long?,
    val contractAddress: String,
    val tokenId: String,
    val name: String?,
    val imageUrl: String?,
    val animationUrl: String?,
    val lastSalePrice: String?,
    val permalink: String?,
    val rarityRank: Int?,
    val estimatedValue: Double?,
    val compositeId: String
)
