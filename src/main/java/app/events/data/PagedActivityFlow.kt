/*
 * Wraps a stream of paged stored events so that each PagingData it emits holds domain events
 * instead, collecting the source anew for each collector.
 */
package app.events.data

import androidx.paging.PagingData
import androidx.paging.map
import app.event.Event
import app.event2.EventAndRelations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagedActivityFlow(
  private val source: Flow<PagingData<EventAndRelations>>,
  private val repository: AssetEventSyncer,
) : Flow<PagingData<Event>> {
  override suspend fun collect(collector: FlowCollector<PagingData<Event>>) {
    source.collect(PagedActivityCollector(collector, repository))
  }

  private class PagedActivityCollector(
    private val downstream: FlowCollector<PagingData<Event>>,
    private val repository: AssetEventSyncer,
  ) : FlowCollector<PagingData<EventAndRelations>> {
    override suspend fun emit(value: PagingData<EventAndRelations>) {
      // A new PagedActivityEventsSuspend is built for each emitted PagingData, and the paging
      // library applies it to items as their pages load.
      val mapped = value.map(PagedActivityEventsSuspend(repository))
      downstream.emit(mapped)
    }
  }
}
