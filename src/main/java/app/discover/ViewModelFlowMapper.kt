package app.discover

import androidx.paging.PagingData
import androidx.paging.flatMap
import app.remote.RemoteExecutor
import content.ContentSection
import io.jallatra.discover.DiscoverFeedItemsContinuation
import io.jallatra.discover.DiscoverItem
import io.jallatra.discover.DiscoverViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The discover feed as the screen lists it: every page of sections becomes the sections' headers
 * and cards, one page per upstream page.
 */
class ViewModelFlowMapper(
    private val upstream: Flow<PagingData<*>>,
    private val model: DiscoverViewModel,
    private val remoteExecutor: RemoteExecutor,
) : Flow<PagingData<DiscoverItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DiscoverItem>>) {
        upstream.collect { page ->
            // The paged discover use case emits the sections of each stored page.
            @Suppress("UNCHECKED_CAST")
            val sections = page as PagingData<List<ContentSection>>
            collector.emit(sections.flatMap(DiscoverFeedItemsContinuation(model, remoteExecutor)))
        }
    }
}
