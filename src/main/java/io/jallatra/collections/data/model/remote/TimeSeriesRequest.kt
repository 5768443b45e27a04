package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * graph_version is already snake_case, so its JSON name matches the property. It defaults to 2.
 */
@JsonClass(generateAdapter = true)
data class TimeSeriesRequest(
    val period: Int,
    val collections: Map<String, @JvmSuppressWildcards List<String>>,
    val graph_version: Int = 2
)
