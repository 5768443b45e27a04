package app.events.usecase

import app.event.Event
import app.event2.EventType

/**
 * Keeps only TRANSFER/SUCCESSFUL events.
 */
internal val PagedActivityTransferFilter: suspend (Event) -> Boolean = { event ->
    event.type.eventType == EventType.TRANSFER || event.type.eventType == EventType.SUCCESSFUL
}
