package app.articles

import androidx.room.RoomDatabase

/**
 * The stored discover and collection content. Implemented by [ContentStorage].
 */
interface ContentLocalDataSource {
    val contentDao: ContentDao
    val collectionDao: CollectionDao
    val itemDao: ContentItemDao
    val feedDao: ContentFeedDao
    val database: RoomDatabase

    /**
     * Sets the like flag of [contentId] and moves its count by one; nothing when it is not stored.
     */
    suspend fun setUserLikedContent(contentId: String, isLiked: Boolean)
}
