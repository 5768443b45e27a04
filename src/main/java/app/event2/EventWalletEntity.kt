/*
 * Links wallet addresses to events. The composite key allows each wallet at most once per event.
 */
package app.event2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    indices = [Index("eventId"), Index("walletAddress")],
    primaryKeys = ["eventId", "walletAddress"],
    tableName = "event_wallet"
)
data class EventWalletEntity(
    @JvmField
    val eventId: Long,
    @JvmField
    val walletAddress: String
)
