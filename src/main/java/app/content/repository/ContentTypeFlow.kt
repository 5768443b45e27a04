/*
 * Turns a flow of stored content rows into domain content items, emitting them in upstream order
 * and skipping rows that do not convert.
 */
package app.content.repository

import app.content.entity.ContentItemAndRelations
import app.content.entity.ContentMetadataEntity
import content.ContentMetadata
import discover.mapping.toContentItem
import discover.mapping.toContentMetadata
import content.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as j0_2

private val ContentItemAndRelations.contentItem get() = item
private val ContentItemAndRelations.contentItemMetadata get() = metadata
private fun toMetadataRecord(metadata: ContentMetadataEntity): ContentMetadata = metadata.toContentMetadata()
private fun toCollectionDetail(item: ContentItemAndRelations, metadata: Map<String, ContentMetadata?>): ContentItem? =
    item.toContentItem(metadata)

public class ContentTypeFlow(
    private val upstream: j0_2<ContentItemAndRelations>,
) : Flow<ContentItem> {
    public override suspend fun collect(collector: FlowCollector<ContentItem>) {
        upstream.collect { contentItemAndRelations ->
            val contentId = contentItemAndRelations.contentItem.id
            val metadata = contentItemAndRelations.contentItemMetadata
            // A row without metadata still converts, with null as its map value.
            val tmp = if (metadata != null) {
                toMetadataRecord(metadata)
            } else {
                null
            }
            // The map always has exactly one entry, keyed by this row's item id; for id "x" with
            // no metadata it is {"x": null}.
            val composable = toCollectionDetail(contentItemAndRelations, mapOf(contentId to tmp))
            val tmp1 = composable != null
            // Rows for which toContentItem returns null are dropped rather than ending the flow.
            if (tmp1) {
                collector.emit(composable!!)
            }
        }
    }
}
