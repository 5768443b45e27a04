package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * marketplace_id and name are required. The other keys may be null or absent, and asset_url
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class MarketplaceDataResponse(
    val marketplace_id: String,
    val name: String,
    val marketplace_collection_id: String?,
    val collection_url: String?,
    val floor_price: Double?,
    val asset_url : String? = null
)
