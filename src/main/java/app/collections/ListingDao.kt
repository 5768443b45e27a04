package app.collections

import kotlinx.coroutines.flow.Flow

/**
 * DAO implemented by ListingDaoImpl.
 */
interface ListingDao {
    suspend fun upsert(listings: Any)

    fun observeUpdates(collectionId: String): Flow<*>

    suspend fun clearUpdates(collectionId: String)
}
