/*
 * Room access to the watched_collections table: a flow of every watched row, REPLACE and IGNORE
 * batch inserts and a single-row delete. CollectionsStorage adds and removes rows through it, and
 * deleteOrphaned reads its flow.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.collection.data.WatchedCollectionEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao : BaseDao<WatchedCollectionEntity> {

    @Query("SELECT * FROM watched_collections")
    fun observeItems(): Flow<List<WatchedCollectionEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItems(items: ArrayList<WatchedCollectionEntity>)

    /**
     * Rows whose collectionId is already watched are skipped; their ids come back as -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAndReturnIds(items: List<@JvmWildcard WatchedCollectionEntity>): List<Long>

    /**
     * Matches by the entity's primary key; if no row matches, nothing is deleted.
     */
    @Delete
    suspend fun remove(item: WatchedCollectionEntity)
}
