/*
 * Each row is keyed by its created OffsetDateTime and holds a nextOccurredBeforeDate Long and a
 * hasMoreContent flag.
 */
package app.event2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "event_remote_key")
data class EventRemoteKeyEntity(
    @JvmField
    @PrimaryKey val created: OffsetDateTime,
    @JvmField
    val nextOccurredBeforeDate: Long,
    @JvmField
    val hasMoreContent: Boolean
)
