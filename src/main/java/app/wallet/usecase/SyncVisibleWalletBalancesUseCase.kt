/*
 * Gathers the addresses of visible wallets and passes them to a single balance sync.
 */
package app.wallet.usecase

import kotlinx.coroutines.flow.first
import wallet.data.WalletDataSource

class SyncVisibleWalletBalancesUseCase(
    private val walletRepository: WalletDataSource,
) {
    /**
     * Synchronize balances for all wallets marked as visible.
     */
    suspend fun syncVisibleWalletBalances() {
        // Only the first emission is taken, giving a one-time snapshot. A null list becomes empty,
        // and the sync still runs with it.
        val visibleWalletAddresses = walletRepository.observeVisibleWallets(false).first().orEmpty().map { wallet -> wallet.address }
        walletRepository.syncBalances(visibleWalletAddresses)
    }
}
