package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A flag absent from the JSON defaults to true, not false.
 */
@JsonClass(generateAdapter = true)
data class FeaturesResponse(
    @Json(name = "listings_enabled") val listingsEnabled: Boolean = true,
    @Json(name = "activity_enabled") val activityEnabled: Boolean = true,
)
