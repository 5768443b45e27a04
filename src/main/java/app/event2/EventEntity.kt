/*
 * Maps the event table, one row per event keyed by id. EventAndRelations joins this id to the
 * eventId of event_account and event_wallet rows.
 */
package app.event2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * These indices let queries filter or sort by creation time, event time, contract, collection slug
 * or type without scanning the whole table.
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
 * Prices and quantity are kept as strings. Both LocalDateTime fields need a Room type converter.
 * The fields marked NOT NULL have non-null Kotlin types, so Room creates their columns as NOT
 * NULL.
 */
data class EventEntity(
    @PrimaryKey
    @JvmField
    val id: Long,
    @JvmField
    val assetId: Long?,
    @JvmField
    val assetTokenId: String?,

    // NOT NULL
    @JvmField
    val assetContractAddress: String,

    @JvmField
    val assetImageUrl: String?,
    @JvmField
    val assetName: String?,

    // NOT NULL
    @JvmField
    val collectionSlug: String,

    @JvmField
    val collectionName: String?,

    // NOT NULL
    @JvmField
    val eventType: String,

    @JvmField
    val createdDate: LocalDateTime,
    @JvmField
    val eventTimestamp: LocalDateTime,
    @JvmField
    val transactionBlockHash: String?,
    @JvmField
    val transactionFromAddress: String?,
    @JvmField
    val transactionToAddress: String?,
    @JvmField
    val totalPrice: String?,
    @JvmField
    val quantity: String?,
    @JvmField
    val paymentTokenSymbol: String?,
    @JvmField
    val startingPrice: String?,
    @JvmField
    val bundleName: String?,
    @JvmField
    val permalink: String?
)
