package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * graph_version is already snake_case, so its JSON name matches the property. It defaults to 2.
 */
@JsonClass(generateAdapter = true)
data class TimeSeriesRequest(
    @Json(name = "period") val days: Int,
    @Json(name = "collections") val collectionTokenIds: Map<String, @JvmSuppressWildcards List<String>>,
    @Json(name = "graph_version") val graphVersion: Int = 2
)
