package repository

import content.ContentItem
import content.ContentType
import java.time.OffsetDateTime

/**
 * Discover and collection content: likes and views. Implemented by
 * [app.content.repository.DefaultContentRepository].
 */
interface ContentRepository {
    /**
     * Records locally that [collection] was viewed at [dateTime], under the collection [ipAddress].
     */
    suspend fun reportView(ipAddress: String, collection: ContentItem, dateTime: OffsetDateTime)

    /**
     * Toggles the like of [contentId]; [isLiked] is its state before the toggle.
     */
    suspend fun likeContentAction(contentId: String, isLiked: Boolean, contentType: ContentType, userId: String)
}
