package app.event2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * Keyed by creation time, so two keys collide only on identical timestamps.
 */
@Entity(tableName = "event_remote_key")
data class EventRemoteKeyEntity(
    @PrimaryKey val created: OffsetDateTime,
    val nextOccurredBeforeDate: Long,
    val hasMoreContent: Boolean
)
