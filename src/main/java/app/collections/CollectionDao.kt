/*
 * Room access to the saved_collections price alert rows: a flow of every row ordered by value,
 * highest first, a lookup by key and a delete of all rows.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Query
import app.collection.data.CollectionAlertEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao : BaseDao<CollectionAlertEntity> {
    @Query("SELECT * FROM saved_collections ORDER BY value DESC")
    fun observeCollections(): Flow<List<CollectionAlertEntity>>

    @Query("DELETE FROM saved_collections")
    suspend fun deleteAll()

    /**
     * Matches on the quoted key column and returns null when no row has that key.
     */
    @Query("SELECT * FROM saved_collections WHERE `key` = :collectionId")
    fun findCollection(collectionId: String): CollectionAlertEntity?

    suspend fun upsert(collectionAlerts: List<@JvmWildcard CollectionAlertEntity>)
}
