package app.asset.db

import app.asset.model.AssetEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO implemented by AssetDaoImpl.
 */
interface AssetDao {
    fun getByCompositeId(compositeId: String): Flow<*>

    fun getByCollectionSlug(slug: String): Flow<*>

    suspend fun insertAndGetIds(assets: List<@JvmWildcard AssetEntity>): List<Long>

    suspend fun upsert(asset: Any)

    suspend fun updateEstimatedValue(compositeId: String, estimatedValue: Double)

    suspend fun deleteByWallet(walletAddress: String)

    suspend fun deleteByCollectionAndWallet(walletAddress: String, collectionSlug: String)
}
