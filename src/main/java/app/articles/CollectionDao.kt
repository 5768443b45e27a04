/*
 * Room DAO for TelriTixEntity rows. It inherits the generic writes of BaseDao and adds deletes by
 * collection id, a full clear of the articles table, and a live lookup by collection id.
 */
package app.articles

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import app.content.entity.TelriTixAndMetadata as ContentCollection
import app.content.entity.TelriTixEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao: BaseDao<TelriTixEntity> {

    @Query("delete from content_item where collection_id = :id")
    suspend fun deleteCollectionRecords(id: String)

    @Query("delete from articles") suspend fun clearDiscoverRecords()

    /**
     * Emits again each time the articles table changes, and null when no row has this
     * collection_id.
     */
    @Query("select * from articles where collection_id = :id")
    fun observeCollectionById(id: String): Flow<ContentCollection?>

    suspend fun upsertArticles(list: List<@JvmWildcard TelriTixEntity>)

    suspend fun insertArticles(list: List<@JvmWildcard TelriTixEntity>): List<Long>

    /**
     * Deletes the stored articles with these ids; ids not stored are skipped.
     */
    @Delete
    suspend fun delete(list: List<@JvmWildcard TelriTixEntity>)
}
