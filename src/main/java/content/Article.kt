package content

import java.time.ZonedDateTime

/**
 * Represents an article content item.
 *
 * @param id Unique identifier
 * @param position Display position in the feed
 * @param title Article headline
 * @param subtitle Optional article subtitle or excerpt
 * @param publishedAt When the content was published
 * @param imageUrl Optional featured image URL
 * @param contentUrl URL to the full article content
 * @param author Author information
 */
public data class Article(
    // Base ContentItem fields
    override val id: String,
    override val position: Long,
    override val metadata: ContentMetadata? = null,
    override val contentType: ContentType = ContentType.Article,

    // Article-specific fields
    val title: String,
    val subtitle: String? = null,
    val publishedAt: ZonedDateTime,
    val imageUrl: String? = null,
    val contentUrl: String? = null,
    val author: Author,
) : ContentItem {
    /**
     * Every author field is nullable, so analytics may record a null authorName.
     */
    public data class Author(
        val name: String? = null,
        val imageUrl: String? = null,
        val linkUrl: String? = null,
    )
}
