/*
 * Keeps a collection's stored listings equal to a given list, upserting the given rows and
 * deleting the collection's others within one transaction.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.collection.data.CollectionListingEntity
import app.sync.BaseDao

@Dao
interface ListingsDao : BaseDao<CollectionListingEntity> {

    @Transaction
    suspend fun updateListings(collectionId: String, listings: List<CollectionListingEntity>) {
        upsertListings(listings)
        val listingIds = listings.map { it.id }
        // Runs after the upsert; e.g. stored x,y,z and given y,w leave y,w. An empty list deletes
        // every listing of the collection.
        saveListings(collectionId, listingIds as ArrayList<String>)
    }

    @Upsert
    suspend fun upsertListings(listings: List<@JvmWildcard CollectionListingEntity>)

    // Removes stored listings of the collection that are not in the given ids
    @Query("DELETE FROM collection_listings WHERE collectionId = :collectionSlug AND id NOT IN (:listingIds)")
    suspend fun saveListings(
        collectionSlug: String,
        listingIds: ArrayList<String>,
    )
}
