/*
 * Writes a fresh wallet balance snapshot through the DAOs held by a WalletStorage. It clears the
 * snapshot first, then inserts the balance, the token rows and the collection rows in that order.
 * It opens no transaction itself; WalletStorage.replaceBalances runs it inside one.
 */
package app.balance.dao

import entity.CollectionBalance
import entity.TokenBalance
import balance.WalletBalance

class ReplaceWalletBalances(
    private val storage: WalletStorage,
    private val balance: WalletBalance,
    private val tokens: List<TokenBalance>,
    private val collections: List<CollectionBalance>
) {

    suspend operator fun invoke() {
        storage.snapshotDao.clearSnapshot()
        storage.snapshotDao.insert(balance)
        storage.balanceDao.insertAll(tokens)
        storage.collectionDao.insertAll(collections)
    }
}
