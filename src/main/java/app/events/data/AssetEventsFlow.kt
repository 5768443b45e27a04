/*
 * Turns each list of stored events with their account rows into a list of domain events,
 * collecting the source anew for every collector and emitting one mapped list per source list, in
 * the same order.
 */
package app.events.data

import app.event.Event
import app.event2.EventAndRelations
import eventmapping.AssetEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssetEventsFlow(
  private val source: Flow<List<EventAndRelations>>,
  private val repository: AssetEventSyncer
) : Flow<List<Event>> {
  override suspend fun collect(collector: FlowCollector<List<Event>>) {
    source.collect(AssetEventsCollector(collector, repository))
  }

  private class AssetEventsCollector(
    private val downstream: FlowCollector<List<Event>>,
    private val repository: AssetEventSyncer
  ) : FlowCollector<List<EventAndRelations>> {
    override suspend fun emit(value: List<EventAndRelations>) {
      val mapped = value.map {
        // Account rows that toTypedEvent maps to null are dropped before mapCachedEvent combines
        // the rest with the event.
        val accountTransfers = it.eventAccounts.mapNotNull(AssetEventMapper::toTypedEvent)
        repository.mapCachedEvent(it.event, accountTransfers)
      }
      downstream.emit(mapped)
    }
  }
}
