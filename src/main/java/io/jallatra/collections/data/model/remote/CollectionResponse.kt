package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys are snake_case (see @Json); likely_spam and marketplace_data take their
 * defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class CollectionResponse(
    val slug: String,
    val name: String,
    val description: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "banner_image_url") val bannerImageUrl: String?,
    @Json(name = "owned_asset_count") val ownedAssetCount: String?,
    @Json(name = "safelist_request_status") val safelistRequestStatus: String,
    val stats: StatsResponse,
    @Json(name = "primary_asset_contracts") val primaryAssetContracts: List<PrimaryAssetContractResponse>,
    @Json(name = "discord_url") val discordUrl: String?,
    @Json(name = "twitter_username") val twitterUsername: String?,
    val network: String?,
    val features: FeaturesResponse?,
    @Json(name = "likely_spam") val likelySpam: Boolean = false,
    @Json(name = "marketplace_data") val marketplaceData: List<MarketplaceDataResponse> = emptyList(),
)
