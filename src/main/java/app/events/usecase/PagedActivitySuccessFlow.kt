package app.events.usecase

import app.event.Event
import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only TRANSFER/SUCCESSFUL events of each emitted [PagingData] and then drops the events
 * rejected by [isDisplayableEvent].
 */
internal class PagedActivitySuccessFlow(
  private val upstream: Flow<PagingData<Event>>,
  private val state: PagedActivityState
) : Flow<PagingData<Event>> {
  override suspend fun collect(collector: FlowCollector<PagingData<Event>>) {
    // The type filter runs first, then the dedupe check against state.events, which only holds
    // events the mapping flow has already loaded.
    upstream.collect { result ->
      val filtered = result.filter(
          PagedActivityTransferFilter)
          .filter(PagedActivityDedupeFilter(state))
      collector.emit(filtered)
    }
  }
}
