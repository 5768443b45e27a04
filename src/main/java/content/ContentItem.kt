/*
 * Sealed base giving every content item an id, position, metadata and type.
 */
package content

public sealed interface ContentItem {

    public val id: String
    public val position: Long
    public val metadata: ContentMetadata?
    public val contentType: ContentType
}
