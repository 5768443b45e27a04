package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both values are required. A null or absent key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ValueResponse(
    val floor: Float,
    @Json(name = "avg_1d") val avg1d: Float
)
