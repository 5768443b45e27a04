package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Non-null fields without defaults (id, event_type, created_date, event_timestamp) must be
 * present. The LocalDateTime fields need a LocalDateTime adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class AssetEventResponse(
    val id: Long,
    val asset: EventAssetResponse?,
    val asset_bundle: EventAssetBundleResponse?,
    val event_type: String,
    val created_date: LocalDateTime,
    val collection_slug: String?,

    val quantity: String? = null,
    val total_price: String? = null,
    val transaction: Transaction? = null,
    val payment_token: PaymentToken? = null,
    val from_account: EventAccountResponse? = null,
    val to_account: EventAccountResponse? = null,
    val seller: EventAccountResponse? = null,
    val winner_account: EventAccountResponse? = null,
    val starting_price: String? = null,

    val event_timestamp: LocalDateTime,
) {
    @JsonClass(generateAdapter = true)
    data class Transaction(
        val block_hash: String?,
        val from_account: EventAccountResponse?,
        val to_account: EventAccountResponse?,
    )

    /**
     * symbol is non-null, so a payment_token object without it fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentToken(
        val symbol: String,
    )
}
