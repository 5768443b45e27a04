package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * A missing marketplace_data key yields an empty list, while stats is required.
 */
@JsonClass(generateAdapter = true)
data class CollectionStatsResponse(
    val stats: StatsResponse,
    val marketplace_data: List<MarketplaceDataResponse> = emptyList(),
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val marketplaceData get() = marketplace_data
}
