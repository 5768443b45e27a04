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
    val user_id: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "predicted_label")
    val predicted_label: Double,
    @Json(name = "user_feedback")
    val user_feedback: String,
    @Json(name = "collection_id")
    val collection_id: String,
    @Json(name = "contract_address")
    val contract_address: String?,
    @Json(name = "token_id")
    val token_id: String,
    @Json(name = "floor_price")
    val floor_price: Double?,
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.

    companion object {
        /** Builds the request from the names its callers use; collectionSlug goes out as collection_id. */
        operator fun invoke(
            userId: String,
            address: String,
            predictedLabel: Double,
            userFeedback: String,
            collectionSlug: String,
            contractAddress: String?,
            tokenId: String,
            floorPrice: Double?,
        ) = EstimatedValueFeedbackRequest(userId, address, predictedLabel, userFeedback, collectionSlug,
            contractAddress, tokenId, floorPrice)
    }
}
