/*
 * Describes one asset in an event response: its contract, token id, optional image, name and
 * collection, plus nested assets that default to an empty list when the JSON omits them.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventAssetResponse(
    val id: Long,
    val asset_contract: EventAssetContractResponse,
    val token_id: String,
    val image_url: String?,
    val assets: List<EventAssetResponse> = emptyList(),
    val permalink: String,
    val name: String?,
    val collection: Collection?,
) {
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val assetContract get() = asset_contract
    val tokenId get() = token_id
    val imageUrl get() = image_url

    /**
     * Wraps only an optional collection name.
     */
    @JsonClass(generateAdapter = true)
    data class Collection(
        val name: String?,
    )
}
