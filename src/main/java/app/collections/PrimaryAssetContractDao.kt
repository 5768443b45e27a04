package app.collections

import app.collection.data.PrimaryAssetContractEntity
import java.util.ArrayList

/**
 * DAO implemented by PrimaryAssetContractDaoImpl.
 */
interface PrimaryAssetContractDao {
    suspend fun upsert(primaryAssetContractEntities: List<@JvmWildcard PrimaryAssetContractEntity>)

    fun findByAddress(address: String): ArrayList<PrimaryAssetContractEntity>
}
