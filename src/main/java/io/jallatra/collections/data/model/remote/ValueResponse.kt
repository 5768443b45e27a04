package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * Both values are required. A null or absent key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ValueResponse(
    val floor: Float,
    val avg_1d: Float
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val avg1d get() = avg_1d
}
