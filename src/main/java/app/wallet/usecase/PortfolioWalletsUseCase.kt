package app.wallet.usecase

import kotlinx.coroutines.flow.first
import wallet.data.WalletDataSource

class PortfolioWalletsUseCase(
    private val walletRepository: WalletDataSource,
) {
    /**
     * Syncs the balances of the wallets shown in the portfolio (those not hidden).
     */
    suspend operator fun invoke() {
        syncWalletBalances(walletRepository.observeWallets(false).first().map { it.address })
    }

    /**
     * Syncs the balances of [walletAddresses]; an empty list syncs nothing.
     */
    suspend fun syncWalletBalances(walletAddresses: List<String>) {
        if (walletAddresses.isNotEmpty()) {
            walletRepository.syncBalances(walletAddresses)
        }
    }
}
