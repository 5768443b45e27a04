/*
 * Room access to collection stats rows, declaring a batch upsert beside BaseDao.
 */
package app.collections

import androidx.room.Dao
import app.collection.data.CollectionStatsEntity
import app.sync.BaseDao

@Dao
interface OfferDao : BaseDao<CollectionStatsEntity> {
    suspend fun upsertAll(items: List<@JvmWildcard CollectionStatsEntity>)
}
