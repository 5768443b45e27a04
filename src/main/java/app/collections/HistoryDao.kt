/*
 * Room access to wallet collection rows: flows of wallet_history rows, newest first or filtered by
 * key, REPLACE and IGNORE batch inserts, and a delete of one wallet's rows.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.collection.data.WalletCollectionEntity
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao : BaseDao<WalletCollectionEntity> {

    @Query("SELECT * FROM wallet_history ORDER BY timestamp DESC")
    fun observeHistory(): Flow<List<WalletCollectionEntity>>

    @Query("SELECT * FROM wallet_history WHERE `key` in (:ids)")
    fun observeByIds(ids: List<String>): Flow<List<WalletCollectionEntity>>

    /**
     * A row whose key is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceInTransaction(items: List<WalletCollectionEntity>)

    /**
     * Deletes from wallet_collections, not from the wallet_history table that the queries above
     * read.
     */
    @Query("DELETE FROM wallet_collections WHERE walletAddress = :walletAddress")
    suspend fun saveHistory(walletAddress: String)

    /**
     * Rows whose key already exists are skipped; their ids come back as -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCollections(items: List<@JvmWildcard WalletCollectionEntity>): List<Long>
}
