/*
 * Room DAO for ContentMetadataEntity rows in content_items: like-count updates, deletes by
 * collection or in full, and lookup by _id.
 */
package app.articles

import androidx.room.Dao
import androidx.room.Query
import app.content.entity.ContentMetadataEntity
import app.sync.BaseDao

@Dao
interface ContentItemDao: BaseDao<ContentMetadataEntity> {

    /**
     * Writes whatever count the caller passes, as ContentStorage computes it; an unknown id
     * updates no row.
     */
    @Query("update content_items set liked = :liked, likes = :newCount where _id = :id")
    suspend fun updateLikeCount(id: String, liked: Boolean, newCount: Int)

    @Query("delete from content_items where collection_id = :collectionId")
    suspend fun deleteCollectionItems(collectionId: String)

    @Query("delete from content_items")
    suspend fun deleteDiscoverItems()

    @Query("select * from content_items where _id = :id")
    suspend fun getContentById(id: String): ContentMetadataEntity?
}
