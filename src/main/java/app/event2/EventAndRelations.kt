/*
 * Loads one event row with every account row and wallet row whose eventId equals its id. A list is
 * empty when no rows match.
 */
package app.event2

import androidx.room.Embedded
import androidx.room.Relation

data class EventAndRelations(
    @Embedded
    val event: EventEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "eventId",
        entity = EventTypeAccountEntity::class
    )
    val eventAccounts: List<EventTypeAccountEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "eventId",
        entity = EventWalletEntity::class
    )
    val eventWallets: List<EventWalletEntity>
)
