package app.events.data

import app.event.Event
import app.event2.EventAndRelations
import eventmapping.AssetEventMapper

/**
 * Maps the related entries of an event to typed asset events, dropping those that cannot be mapped,
 * and converts the event together with them through the repository.
 */
class PagedActivityEventsSuspend(
    private val repository: DefaultEventsRepository,
) : suspend (EventAndRelations) -> Event {

    override suspend fun invoke(eventAndRelations: EventAndRelations): Event {
        // Entries the mapper turns into null are dropped, so the repository may receive an empty
        // list and still converts the event.
        val assetEvents = eventAndRelations.eventAccounts.mapNotNull(AssetEventMapper::toTypedEvent)
        return repository.toEvent(eventAndRelations.event, assetEvents)
    }
}

private suspend fun DefaultEventsRepository.toEvent(event: app.event2.EventEntity, transfers: List<Event.Party>): Event =
    mapCachedEvent(event, transfers)
