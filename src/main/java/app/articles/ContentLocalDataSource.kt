package app.articles

import io.jallatra.db.FloorDatabaseCache

/**
 * The stored discover and collection content. Implemented by [ContentStorage].
 */
interface ContentLocalDataSource {
    val contentDao: ContentDao
    val collectionDao: CollectionDao
    val itemDao: ContentItemDao
    val feedDao: ContentFeedDao
    val database: FloorDatabaseCache

    /**
     * Sets the like flag of [contentId] and moves its count by one; nothing when it is not stored.
     */
    suspend fun setUserLikedContent(contentId: String, isLiked: Boolean)
}
