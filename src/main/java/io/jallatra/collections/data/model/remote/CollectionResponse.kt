package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys as written; likely_spam and marketplace_data take their
 * defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class CollectionResponse(
    val slug: String,
    val name: String,
    val description: String?,
    val image_url: String?,
    val banner_image_url: String?,
    val owned_asset_count: String?,
    val safelist_request_status: String,
    val stats: StatsResponse,
    val primary_asset_contracts: List<PrimaryAssetContractResponse>,
    val discord_url: String?,
    val twitter_username: String?,
    val network: String?,
    val features: FeaturesResponse?,
    val likely_spam: Boolean = false,
    val marketplace_data: List<MarketplaceDataResponse> = emptyList(),
)
