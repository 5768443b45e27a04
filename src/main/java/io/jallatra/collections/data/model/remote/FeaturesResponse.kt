package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * A flag absent from the JSON defaults to true, not false.
 */
@JsonClass(generateAdapter = true)
data class FeaturesResponse(
    val listings_enabled: Boolean = true,
    val activity_enabled: Boolean = true,
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val listingsEnabled get() = listings_enabled
    val activityEnabled get() = activity_enabled
}
