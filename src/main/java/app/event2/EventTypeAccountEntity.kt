/*
 * The composite key eventId, type, address lets one event hold several accounts, at most one per
 * type and address.
 */
package app.event2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    indices = [Index("address"), Index("type")],
    primaryKeys = ["eventId", "type", "address"],
    tableName = "event_account"
)
data class EventTypeAccountEntity(
    @JvmField
    val eventId: Long,
    @JvmField
    val type: String,
    @JvmField
    val address: String,
    @JvmField
    val username: String?
)
