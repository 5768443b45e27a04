package app.articles

import io.jallatra.db.FloorDatabaseCache
import kotlin.math.max

class ContentStorage(
    override val contentDao: ContentDao,
    override val collectionDao: CollectionDao,
    override val itemDao: ContentItemDao,
    override val feedDao: ContentFeedDao,
    override val database: FloorDatabaseCache,
): ContentLocalDataSource {

    override suspend fun setUserLikedContent(contentId: String, isLiked: Boolean) {
        // Does nothing when the item is not stored locally.
        val collectionItem = itemDao.getContentById(contentId) ?: return
        val fromCount = collectionItem.likes
        // The count is clamped at zero. Liking turns 3 into 4, and unliking turns 0 into 0.
        val nextCount = max(0, if(isLiked) fromCount + 1 else fromCount - 1)
        itemDao.updateLikeCount(contentId, isLiked, nextCount)
    }
}
