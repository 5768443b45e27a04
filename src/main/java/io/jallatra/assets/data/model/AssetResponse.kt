/*
 * Describes one asset decoded from JSON, with snake_case properties that match the keys and nested
 * LastSale and Collection types for two sub-objects. Only id, asset_contract, rarity_rank and
 * traits have defaults, so only those four keys may be absent without being passed explicitly. The
 * other properties are nullable with no default, and the generated adapter passes null for them
 * when their key is missing.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetResponse(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "token_id")
    val token_id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "image_url")
    val image_url: String?,
    @Json(name = "animation_url")
    val animation_url: String?,
    @Json(name = "permalink")
    val permalink: String?,
    @Json(name = "last_sale")
    val last_sale: LastSale?,
    @Json(name = "asset_contract")
    val asset_contract: AssetContractResponse? = null,
    @Json(name = "rarity_rank")
    val rarity_rank: Int? = null,
    @Json(name = "traits")
    val traits: List<TraitResponse> = emptyList(),
    @Json(name = "collection")
    val collection: Collection?
) {
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val tokenId get() = token_id
    val imageUrl get() = image_url
    val animationUrl get() = animation_url
    val lastSale get() = last_sale
    val assetContract get() = asset_contract
    val rarityRank get() = rarity_rank

    @JsonClass(generateAdapter = true)
    data class LastSale(
        @Json(name = "total_price")
        val total_price: String?
    )
    {
        val totalPrice get() = total_price
    }

    /**
     * slug is non-null, so a collection object without it fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class Collection(
        @Json(name = "slug")
        val slug: String
    )
}
