package app.collections

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.collection.data.CollectionAndRelations
import app.collection.data.CollectionEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionsDao : BaseDao<CollectionEntity> {

    /**
     * LIKE treats % and _ in the slug as wildcards and ignores ASCII case.
     */
    @Query("SELECT * FROM collections WHERE collectionSlug like :collectionSlug")
    fun observeCollection(collectionSlug: String): Flow<CollectionEntity>?

    @Query("SELECT * FROM collections")
    fun observeAllCollections(): Flow<List<CollectionEntity>?>

    /**
     * Removes every collection row.
     */
    @Query("DELETE FROM collections")
    suspend fun clearCollections()

    /**
     * A collection with the same primary key is replaced by the incoming row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollections(items: ArrayList<CollectionEntity>)
    /**
     * Every stored collection with its stats, features, contracts, wallet links and marketplaces;
     * emits again when any of those tables changes.
     */
    @Transaction
    @Query("SELECT * FROM collections")
    fun observeWalletCollections(): Flow<List<CollectionAndRelations>>

    @Query("DELETE FROM collections WHERE collectionSlug IN (:collectionSlugs)")
    suspend fun deleteCollections(collectionSlugs: List<String>)

    /**
     * Updates stored rows in place and inserts new ones, so the rows that reference a collection
     * are not cascaded away as a REPLACE would.
     */
    @Upsert
    suspend fun upsertListings(collections: List<CollectionEntity>)

    /** Removes the collections that no wallet holds and nobody watches. */
    @Query(
        "DELETE FROM collections WHERE collectionSlug NOT IN (SELECT collectionId FROM wallet_collections)" +
            " AND collectionSlug NOT IN (SELECT collectionId FROM watched_collections)"
    )
    suspend fun deleteOrphaned()
}
