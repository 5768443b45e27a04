/*
 * Content item that nests other content items. Unlike Article, its contentType must be passed
 * explicitly.
 */
package content

public data class Carousel(
    override val id: String,
    override val position: Long,
    override val metadata: ContentMetadata? = null,
    override val contentType: ContentType,

    // Carousel-specific fields
    val contents: List<ContentItem>
) : ContentItem
