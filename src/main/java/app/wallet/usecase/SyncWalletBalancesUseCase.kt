package app.wallet.usecase

import logcat.LogPriority
import logging.log
import wallet.data.WalletDataSource

class SyncWalletBalancesUseCase(
    private val walletRepository: WalletDataSource,
) {
    /**
     * Synchronize wallet asset balances for multiple addresses.
     *
     * @param addresses - list of wallet addresses to synchronize balances.
     */
    suspend fun syncWalletBalances(addresses: List<String>) {
        // An empty list never reaches syncBalances and is only logged; the visible-wallets sync
        // passes empty lists through.
        if (addresses.isNotEmpty()) {
            walletRepository.syncBalances(addresses)
        } else {
            log(LogPriority.DEBUG) { "Skipping balance sync due to no wallet addresses" }
        }
    }
}
