package c4

import app.event.Event
import app.events.usecase.isDisplayableEvent

/**
 * Prepares fetched or stored events for display: drops a TRANSFER that repeats a SUCCESSFUL sale
 * of the same token in the same transaction, and drops events of an unknown kind.
 */
class EventMapper {
    fun mapEvents(events: List<Event>): List<Event> =
        events.filter { isDisplayableEvent(it, events) }
}
