/*
 * Wallet persistence facade that holds the DAOs and the database and exposes observed wallets and
 * two write paths. Wallet lists are replaced by merging them with stored state, and balance
 * snapshots are replaced through ReplaceWalletBalances. Both multi-step writes run inside
 * database.withTransaction, so each commits or rolls back as a unit.
 */
package app.balance.dao

import androidx.room.withTransaction
import balance.WalletBalance
import entity.CollectionBalance
import entity.TokenBalance
import io.jallatra.db.FloorDatabaseCache
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class WalletStorage(
    val walletDao: WalletDao,
    val balanceDao: TokenBalanceDao,
    val collectionDao: CollectionDao,
    val snapshotDao: WalletSnapshotDao,
    val database: FloorDatabaseCache
) : WalletDataSource {

    override fun observeWallets(): d_2<List<WalletEntity>> =
        walletDao.observeAllWallets().map { it ?: emptyList() }

    override suspend fun updateWallets(wallets: List<WalletEntity>) {
        // An empty list clears every stored wallet instead of running the merge, and it does so
        // outside a transaction.
        if (wallets.isEmpty()) {
            walletDao.clearWallets()
        } else {
            val existing = walletDao.observeAllWallets().first() ?: emptyList()
            // keep the stored Floor authentication state of wallets that are already known
            val merged = wallets.map {
                // The incoming floor authentication value is always overwritten. A stored wallet
                // whose address matches while ignoring case supplies its value, and a missing
                // match or a null stored value gives false. For example, a stored 0xAB set to true
                // makes an incoming 0xab true.
                it.copy(
                    isFloorAuthenticated =
                        existing.find { addr ->
                            addr.walletAddress.equals(it.walletAddress, true)
                        }?.isFloorAuthenticated ?: false
                )
            }
            database.withTransaction {
                walletDao.upsertWallets(merged)
                // Runs after the upsert in the same transaction and receives the addresses of the
                // incoming wallets.
                walletDao.deleteWallets(
                    wallets.mapTo(ArrayList()) { it.walletAddress }
                )
            }
        }
    }

    /**
     * Replaces the stored balance snapshot with [balance] and its token and collection rows, in one
     * transaction.
     */
    suspend fun replaceBalances(balance: WalletBalance, tokens: List<TokenBalance>, collections: List<CollectionBalance>) {
        // Inside the block, this still refers to the WalletStorage, whose DAOs
        // ReplaceWalletBalances uses.
        database.withTransaction { ReplaceWalletBalances(this, balance, tokens, collections)() }
    }
}
