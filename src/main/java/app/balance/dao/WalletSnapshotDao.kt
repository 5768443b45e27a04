/*
 * Data access interface for the wallet balance snapshot, adding a per-address observer and a clear
 * operation to BaseDao.
 */
package app.balance.dao

import balance.WalletBalance
import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow as w0_2

interface WalletSnapshotDao : BaseDao<WalletBalance> {

    fun observeWallet(address: String): w0_2<WalletBalance?>

    suspend fun clearSnapshot()
}
