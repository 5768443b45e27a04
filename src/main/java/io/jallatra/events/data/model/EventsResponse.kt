package io.jallatra.events.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * asset_events is required and may not be JSON null, but an empty array is accepted.
 */
@JsonClass(generateAdapter = true)
data class EventsResponse(@Json(name = "asset_events") val assetEvents: List<AssetEventResponse>)
