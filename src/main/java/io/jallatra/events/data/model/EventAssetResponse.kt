package io.jallatra.events.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Recursive: each asset may hold nested assets, which become an empty list when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class EventAssetResponse(
    val id: Long,
    @Json(name = "asset_contract") val assetContract: EventAssetContractResponse,
    @Json(name = "token_id") val tokenId: String,
    @Json(name = "image_url") val imageUrl: String?,
    val assets: List<EventAssetResponse> = emptyList(),
    val permalink: String,
    val name: String?,
    val collection: Collection?,
) {
    @JsonClass(generateAdapter = true)
    data class Collection(
        val name: String?,
    )
}
