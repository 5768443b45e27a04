package app.collections

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.collection.data.CollectionAndRelations
import app.collection.data.CollectionEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionsDao : BaseDao<CollectionEntity> {

    /**
     * Only the collection whose slug equals the argument exactly.
     */
    @Query("SELECT * FROM collections WHERE collectionSlug = :collectionSlug")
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
     * Every collection with its features, stats, contracts, wallet entries and marketplace data;
     * re-emits when any of those tables changes.
     */
    @Transaction
    @Query("SELECT * FROM collections")
    fun observeWalletCollections(): Flow<List<CollectionAndRelations>>

    /**
     * Deletes the collections with these slugs; their child rows go with them by cascade.
     */
    @Query("DELETE FROM collections WHERE collectionSlug IN (:slugs)")
    suspend fun deleteCollections(slugs: List<String>)
}
