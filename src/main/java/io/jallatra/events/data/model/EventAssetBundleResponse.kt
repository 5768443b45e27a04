package io.jallatra.events.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * An absent assets key gets emptyList(). permalink has no default and must be present.
 */
data class EventAssetBundleResponse(
    @Json(name = "asset_contract") val assetContract: EventAssetContractResponse?,
    val assets: List<EventAssetResponse> = emptyList(),
    val name: String?,
    val permalink: String
)
