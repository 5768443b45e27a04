package app.articles

import app.content.entity.CollectionContentEntity
import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.ContentViewEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity
import io.jallatra.db.FloorDatabaseCache

/**
 * The stored discover and collection content, as ContentStorage keeps it in the database.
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



    /** Records that the content of a collection was viewed. */
    suspend fun insertContentView(contentView: ContentViewEntity)

    /** Sets the user's like on a stored content item and moves its like count by one. */
    suspend fun setLiked(contentId: String, isLiked: Boolean)

    /** Removes the stored content of one collection. */
    suspend fun deleteCollectionContent(collectionId: String)

    /** Stores one page of a collection's content, in one transaction. */
    suspend fun saveCollectionContent(
        collections: List<CollectionContentEntity>,
        contents: List<TelriTixEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
    )

    /** Removes all stored discover content. */
    suspend fun deleteAllDiscoverContent()

    /** Replaces the given articles and stores one page of discover content, in one transaction. */
    suspend fun saveContents(
        collection: List<TelriTixEntity>,
        content: DiscoverEntity,
        json: List<ContentEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
        entries: List<CollectionItemChildEntity>,
    )
}
