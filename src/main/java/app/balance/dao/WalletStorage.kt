package app.balance.dao

import androidx.compose.ui.platform.f4_2
import io.jallatra.db.FloorDatabaseCache
import kotlinx.coroutines.flow.Flow as d_2
import o6.u_2

class WalletStorage(
    val walletDao: WalletDao,
    val balanceDao: TokenBalanceDao,
    val collectionDao: CollectionDao,
    val snapshotDao: WalletSnapshotDao,
    val database: FloorDatabaseCache
) : WalletDataSource {

    override fun observeWallets(): d_2<List<WalletEntity>> =
        f4_2.I(walletDao.observeAllWallets())

    override suspend fun updateWallets(wallets: List<WalletEntity>) {
        // An empty list removes every stored wallet.
        if (wallets.isEmpty()) {
            walletDao.clearWallets()
        } else {
            // A null stored list counts as empty, so every wallet then gets false.
            val existing = f4_2.P(walletDao.observeAllWallets()) ?: emptyList()
            // keep the stored Floor authentication state of wallets that are already known
            val merged = wallets.map {
                it.copy(
                    isFloorAuthenticated =
                        existing.find { addr ->
                            addr.walletAddress.equals(it.walletAddress, true)
                        }?.isFloorAuthenticated ?: false
                )
            }
            // upsertAll runs before deleteWallets within this block.
            u_2.a(database) {
                walletDao.upsertAll(merged)
                walletDao.deleteWallets(
                    wallets.mapTo(ArrayList()) { it.walletAddress }
                )
            }
        }
    }
}
