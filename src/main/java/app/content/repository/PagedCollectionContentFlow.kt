package app.content.repository

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.content.entity.ContentItemAndRelations
import content.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagedCollectionContentFlow(
    private val upstream: Flow<PagingData<ContentItemAndRelations>>,
) : Flow<PagingData<ContentItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ContentItem>>) {
        // Each PagingData is mapped first, so the filter sees converted items, not entities.
        upstream.collect { result ->
            collector.emit(
                result.map(PagedCollectionContentResolver(null))
                    .filter(PagedCollectionContentFallback(null))
            )
        }
    }
}
