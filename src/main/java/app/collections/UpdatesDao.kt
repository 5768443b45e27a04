/*
 * Room access to a collection's listing update rows: a flow of those rows ordered by
 * listedTimestamp, ascending, an upsert, a per-collection clear, and a transactional flow of the
 * summary with its listings.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.collection.data.CollectionListings
import app.collection.data.CollectionListingsEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface UpdatesDao : BaseDao<CollectionListingsEntity> {

    @Query("SELECT * FROM updates WHERE collectionId = :collectionId ORDER BY listedTimestamp")
    fun observeUpdates(collectionId: String): Flow<List<CollectionListingsEntity>>?

    suspend fun upsert(listings: CollectionListingsEntity)

    /**
     * A null id matches no row, because = NULL is never true in SQL, so nothing is deleted.
     */
    @Query("DELETE FROM updates WHERE collectionId = :collectionId")
    suspend fun clearUpdates(collectionId: String?)

    /** The listings summary of the collection with its listings; null before the first sync. */
    @Transaction
    @Query("SELECT * FROM collection_listings_summary WHERE collectionId = :collectionId")
    fun observeListings(collectionId: String): Flow<CollectionListings?>
}
