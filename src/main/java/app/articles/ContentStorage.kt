/*
 * Implements ContentLocalDataSource over four Room DAOs and the database they share. A like is a
 * read-modify-write on one content row. Each multi-table delete or save is handed to a block class
 * that receives this storage and calls its DAOs, all inside database.withTransaction, so a failure
 * leaves no partial write.
 */
package app.articles

import androidx.room.withTransaction
import app.content.entity.CollectionContentEntity
import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.ContentViewEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity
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
        // An unknown id returns quietly, with no write.
        val collectionItem = itemDao.getContentById(contentId) ?: return
        val fromCount = collectionItem.likes
        // Clamps at zero: 0 likes unliked stays 0, and 4 likes liked becomes 5.
        val nextCount = max(0, if(isLiked) fromCount + 1 else fromCount - 1)
        itemDao.updateLikeCount(contentId, isLiked, nextCount)
    }

    override suspend fun setLiked(contentId: String, isLiked: Boolean) = setUserLikedContent(contentId, isLiked)

    override suspend fun insertContentView(contentView: ContentViewEntity) {
        feedDao.insert(contentView)
    }

    override suspend fun deleteCollectionContent(collectionId: String) {
        // withTransaction's block has no receiver, so this is the storage; the block is built and
        // invoked at once.
        database.withTransaction { DeleteCollectionContentBlock(this, collectionId)() }
    }

    override suspend fun saveCollectionContent(
        collections: List<CollectionContentEntity>,
        contents: List<TelriTixEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
    ) {
        database.withTransaction { SaveCollectionContentBlock(this, collections, contents, links, items)() }
    }

    override suspend fun deleteAllDiscoverContent() {
        database.withTransaction { DeleteAllDiscoverContentBlock(this)() }
    }

    override suspend fun saveContents(
        collection: List<TelriTixEntity>,
        content: DiscoverEntity,
        json: List<ContentEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
        entries: List<CollectionItemChildEntity>,
    ) {
        // SaveContentsBlock deletes the given articles, then calls contentDao.saveContents, whose
        // own @Transaction joins this outer one.
        database.withTransaction { SaveContentsBlock(this, collection, content, json, links, items, entries)() }
    }
}
