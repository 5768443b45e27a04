package app.balance.dao

import kotlinx.coroutines.flow.Flow

/**
 * The stored wallets, as WalletStorage keeps them in the wallets table.
 */
interface WalletDataSource {
    fun observeWallets(): Flow<List<WalletEntity>>

    suspend fun updateWallets(wallets: List<WalletEntity>)
}
