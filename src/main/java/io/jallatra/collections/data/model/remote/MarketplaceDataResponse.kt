package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * marketplace_id and name are required. The other keys may be null or absent, and asset_url
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class MarketplaceDataResponse(
    @Json(name = "marketplace_id") val marketplaceId: String,
    val name: String,
    @Json(name = "marketplace_collection_id") val marketplaceCollectionId: String?,
    @Json(name = "collection_url") val collectionUrl: String?,
    @Json(name = "floor_price") val floorPrice: Double?,
    @Json(name = "asset_url") val assetUrl : String? = null
)
