/*
 * Room access to primary asset contract rows: every contract stored at one address, and a batch
 * upsert that CollectionsStorage uses.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Query
import app.collection.data.PrimaryAssetContractEntity
import app.sync.BaseDao

@Dao
interface TraitDao : BaseDao<PrimaryAssetContractEntity> {
    @Query("SELECT * FROM primary_asset_contracts WHERE address = :address")
    fun findByAddress(address: String): ArrayList<PrimaryAssetContractEntity>?

    suspend fun upsert(primaryAssetContractEntities: List<@JvmWildcard PrimaryAssetContractEntity>)
}
