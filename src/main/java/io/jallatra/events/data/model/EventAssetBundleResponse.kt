package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * An absent assets key gets emptyList(). permalink has no default and must be present.
 */
data class EventAssetBundleResponse(
    val asset_contract: EventAssetContractResponse?,
    val assets: List<EventAssetResponse> = emptyList(),
    val name: String?,
    val permalink: String
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val assetContract get() = asset_contract
}
