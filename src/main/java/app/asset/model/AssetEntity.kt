/*
 * Immutable asset record; @JvmField makes each property a public Java field with no getter, and
 * data-class equality compares all twelve values.
 */
package app.asset.model

data class AssetEntity(
    @JvmField
    val collectionSlug: String,
    @JvmField
    val id: Long?,
    @JvmField
    val contractAddress: String,
    @JvmField
    val tokenId: String,
    @JvmField
    val name: String?,
    @JvmField
    val imageUrl: String?,
    @JvmField
    val animationUrl: String?,
    @JvmField
    val lastSalePrice: String?,
    @JvmField
    val permalink: String?,
    @JvmField
    val rarityRank: Int?,
    @JvmField
    val estimatedValue: Double?,
    @JvmField
    val compositeId: String
)
