package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, asset_contract, rarity_rank and traits have defaults, and the adapter tracks those four
 * in a bit mask. A JSON null for traits fails instead of falling back to the empty list.
 */
@JsonClass(generateAdapter = true)
data class AssetResponse(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "token_id")
    val tokenId: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "animation_url")
    val animationUrl: String?,
    @Json(name = "permalink")
    val permalink: String?,
    @Json(name = "last_sale")
    val lastSale: LastSale?,
    @Json(name = "asset_contract")
    val assetContract: AssetContractResponse? = null,
    @Json(name = "rarity_rank")
    val rarityRank: Int? = null,
    @Json(name = "traits")
    val traits: List<TraitResponse> = emptyList(),
    @Json(name = "collection")
    val collection: Collection?
) {
    @JsonClass(generateAdapter = true)
    data class LastSale(
        @Json(name = "total_price")
        val totalPrice: String?
    )

    /**
     * A collection object without slug fails the whole asset.
     */
    @JsonClass(generateAdapter = true)
    data class Collection(
        @Json(name = "slug")
        val slug: String
    )
}
