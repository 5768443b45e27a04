package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing marketplace_data key yields an empty list, while stats is required.
 */
@JsonClass(generateAdapter = true)
data class CollectionStatsResponse(
    val stats: StatsResponse,
    @Json(name = "marketplace_data") val marketplaceData: List<MarketplaceDataResponse> = emptyList(),
)
