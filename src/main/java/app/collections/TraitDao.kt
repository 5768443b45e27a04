package app.collections

import androidx.room.Dao
import androidx.room.Query
import app.collection.data.PrimaryAssetContractEntity
import app.sync.BaseDao

/**
 * Access to the collection_traits table.
 */
@Dao
interface TraitDao : BaseDao<PrimaryAssetContractEntity> {
    /**
     * Matches on collectionId exactly.
     */
    @Query("SELECT * FROM collection_traits WHERE collectionId = :collectionId")
    fun findByCollectionId(collectionId: String): ArrayList<PrimaryAssetContractEntity>?
}
