/*
 * Bundles one content item with nullable metadata, a list of child rows and a list of nested
 * items.
 */
package app.content.entity

data class ContentItemAndRelations(
    val item: ContentItemEntity,
    val metadata: ContentMetadataEntity?,
    val children: List<CollectionItemChildEntity>,
    val nestedItems: List<ContentItemEntity>
)
