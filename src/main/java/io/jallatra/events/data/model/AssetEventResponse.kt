/*
 * Decodes one asset event from snake_case JSON through Moshi-generated adapters, nesting
 * transaction and payment-token types alongside sibling account, asset and bundle responses. Both
 * timestamps need a LocalDateTime adapter registered with Moshi.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Fields with defaults fall back to null when absent, but id, eventType, createdDate and
 * eventTimestamp have no default, so decoding fails if any is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AssetEventResponse(
    val id: Long,
    val asset: EventAssetResponse?,
    @Json(name = "asset_bundle") val assetBundle: EventAssetBundleResponse?,
    @Json(name = "event_type") val eventType: String,
    @Json(name = "created_date") val createdDate: LocalDateTime,
    @Json(name = "collection_slug") val collectionSlug: String?,

    val quantity: String? = null,
    @Json(name = "total_price") val totalPrice: String? = null,
    val transaction: Transaction? = null,
    @Json(name = "payment_token") val paymentToken: PaymentToken? = null,
    @Json(name = "from_account") val fromAccount: EventAccountResponse? = null,
    @Json(name = "to_account") val toAccount: EventAccountResponse? = null,
    val seller: EventAccountResponse? = null,
    @Json(name = "winner_account") val winnerAccount: EventAccountResponse? = null,
    @Json(name = "starting_price") val startingPrice: String? = null,

    @Json(name = "event_timestamp") val eventTimestamp: LocalDateTime,
) {
    /**
     * Transaction accounts reuse the event account shape, and every field here may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Transaction(
        @Json(name = "block_hash") val blockHash: String?,
        @Json(name = "from_account") val fromAccount: EventAccountResponse?,
        @Json(name = "to_account") val toAccount: EventAccountResponse?,
    )

    /**
     * The symbol is required, so a token object without one fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentToken(
        val symbol: String,
    )
}
