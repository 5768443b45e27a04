package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only contract_address and floor_price may be null. Every other field must be supplied when
 * building the request.
 */
@JsonClass(generateAdapter = true)
data class EstimatedValueFeedbackRequest(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "predicted_label")
    val predictedLabel: Double,
    @Json(name = "user_feedback")
    val userFeedback: String,
    @Json(name = "collection_id")
    val collectionSlug: String,
    @Json(name = "contract_address")
    val contractAddress: String?,
    @Json(name = "token_id")
    val tokenId: String,
    @Json(name = "floor_price")
    val floorPrice: Double?,
)
