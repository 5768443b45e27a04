/*
 * Wraps a flow of PagingData so that each event passing through a page is also appended to the
 * shared PagedActivityState list that PagedActivityDedupeFilter reads.
 */
package app.events.usecase

import app.event.Event
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a [PagingData] Flow and adds each [Event] to [PagedActivityState.events].
 */
internal class PagedActivityTypeFlow(
  private val upstream: Flow<PagingData<Event>>,
  private val state: PagedActivityState
) : Flow<PagingData<Event>> {
  override suspend fun collect(collector: FlowCollector<PagingData<Event>>) {
    // Each upstream PagingData is re-emitted with the recording step attached and its events left
    // unchanged.
    upstream.collect { result ->
      val mapped = result.map(
  PagedActivityCollector(state))
      collector.emit(mapped)
    }
  }
}
