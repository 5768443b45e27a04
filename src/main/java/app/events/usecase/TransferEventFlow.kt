package app.events.usecase

import app.event.Event
import app.event2.EventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the TRANSFER / SUCCESSFUL-only filter to every list emitted by [upstream], maps the
 * result with [EventsDependencies.mapper] and sorts it newest-first.
 */
internal class TransferEventFlow(
  private val upstream: Flow<List<Event>>,
  private val deps: EventsDependencies
) : Flow<List<Event>> {
  override suspend fun collect(collector: FlowCollector<List<Event>>) {
    // Each upstream list is filtered, mapped and sorted on its own; nothing carries over between
    // emissions.
    upstream.collect { events ->
      val filtered = events.filter {
        it.type.eventType == EventType.TRANSFER || it.type.eventType == EventType.SUCCESSFUL
      }
      // Filtering happens before mapping, so the mapper only receives TRANSFER and SUCCESSFUL
      // events.
      collector.emit(deps.mapper.mapEvents(filtered).sortedWith(EventTimeComparator()))
    }
  }
}
