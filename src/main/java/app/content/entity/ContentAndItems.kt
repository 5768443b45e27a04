/*
 * Aggregates one content entry with its related items and its TelriTixAndMetadata partner
 * articles.
 */
package app.content.entity

data class ContentAndItems(
    val content: ContentEntity,
    val items: List<ContentItemAndRelations>,
    val partnerArticles: List<TelriTixAndMetadata>
)
