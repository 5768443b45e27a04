package app.content.repository

import app.content.entity.ContentItemAndRelations
import contentmapper.toCollectionDetail
import contentmapper.toMetadataRecord
import content.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.j0_2

public class ContentTypeFlow(
    private val upstream: j0_2<ContentItemAndRelations>,
) : Flow<ContentItem> {
    public override suspend fun collect(collector: FlowCollector<ContentItem>) {
        upstream.collect { contentItemAndRelations ->
            val contentId = contentItemAndRelations.contentItem.id
            val metadata = contentItemAndRelations.contentItemMetadata
            // Missing metadata still goes into the map, as the content id paired with null.
            val tmp = if (metadata != null) {
                toMetadataRecord(metadata)
            } else {
                null
            }
            val composable = toCollectionDetail(contentItemAndRelations, mapOf(contentId to tmp))
            // Items for which no detail can be built are dropped, not emitted.
            val tmp1 = composable != null
            if (tmp1) {
                collector.emit(composable!!)
            }
        }
    }
}
