/*
 * Wire model for one marketplace entry under snake_case JSON names. marketplace_id and name are
 * required, the rest are nullable, and asset_url defaults to null.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketplaceDataResponse(
    val marketplace_id: String,
    val name: String,
    val marketplace_collection_id: String?,
    val collection_url: String?,
    val floor_price: Double?,
    val asset_url : String? = null
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val marketplaceId get() = marketplace_id
    val marketplaceCollectionId get() = marketplace_collection_id
    val collectionUrl get() = collection_url
    val floorPrice get() = floor_price
    val assetUrl get() = asset_url
}
