package app.event2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * Indexed columns speed up filtering and ordering by date, contract, collection and type.
 */
@Entity(
    indices = [
        Index("createdDate"),
        Index("eventTimestamp"),
        Index("assetContractAddress"),
        Index("collectionSlug"),
        Index("eventType")
    ],
    tableName = "event"
)
/**
 * Non-null Kotlin fields become NOT NULL columns, so inserts without contract, slug or type fail.
 * The id is supplied by the caller, not generated.
 */
data class EventEntity(
    @PrimaryKey
    val id: Long,
    val assetId: Long?,
    val assetTokenId: String?,

    // NOT NULL
    val assetContractAddress: String,

    val assetImageUrl: String?,
    val assetName: String?,

    // NOT NULL
    val collectionSlug: String,

    val collectionName: String?,

    // NOT NULL
    val eventType: String,

    val createdDate: LocalDateTime,
    val eventTimestamp: LocalDateTime,
    val transactionBlockHash: String?,
    val transactionFromAddress: String?,
    val transactionToAddress: String?,
    val totalPrice: String?,
    val quantity: String?,
    val paymentTokenSymbol: String?,
    val startingPrice: String?,
    val bundleName: String?,
    val permalink: String?
)
