package app.collections

import androidx.room.Dao
import androidx.room.Query
import app.collection.data.CollectionListingsEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface UpdatesDao : BaseDao<CollectionListingsEntity> {

    /**
     * Oldest listedTimestamp first.
     */
    @Query("SELECT * FROM updates WHERE collectionId = :collectionId ORDER BY listedTimestamp")
    fun observeUpdates(collectionId: String): Flow<List<CollectionListingsEntity>>?

    @Query("DELETE FROM updates WHERE collectionId = :collectionId")
    suspend fun clearUpdates(collectionId: String?)
}
