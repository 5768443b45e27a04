package app.collections

import androidx.room.Dao
import androidx.room.Upsert
import app.collection.data.CollectionFeaturesEntity
import app.sync.BaseDao

/**
 * Has no queries of its own and adds only an upsert to the BaseDao operations.
 */
@Dao
interface ImageDao : BaseDao<CollectionFeaturesEntity> {
    @Upsert
    suspend fun upsertFeatures(features: List<@JvmWildcard CollectionFeaturesEntity>)
}
