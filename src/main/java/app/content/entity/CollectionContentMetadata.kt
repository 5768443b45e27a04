/*
 * Pairs one collection content record with nullable TelriTixEntity, article and metadata values,
 * each possibly absent.
 */
package app.content.entity

data class CollectionContentMetadata(
    val content: CollectionContentEntity,
    val telriTix: TelriTixEntity?,
    val article: ContentItemEntity?,
    val metadata: ContentMetadataEntity?
)
