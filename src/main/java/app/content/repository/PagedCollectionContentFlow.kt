package app.content.repository

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.content.entity.CollectionContentMetadata
import content.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagedCollectionContentFlow(
    private val upstream: Flow<PagingData<CollectionContentMetadata>>,
) : Flow<PagingData<ContentItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ContentItem>>) {
        // Entries that map to nothing are dropped first, so the map always finds a value.
        upstream.collect { result ->
            collector.emit(
                result.filter(PagedCollectionContentResolver())
                    .map(PagedCollectionContentFallback())
            )
        }
    }
}
