package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass

/**
 * asset_events is required and may not be JSON null, but an empty array is accepted.
 */
@JsonClass(generateAdapter = true)
data class EventsResponse(val asset_events: List<AssetEventResponse>)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val assetEvents get() = asset_events
}
