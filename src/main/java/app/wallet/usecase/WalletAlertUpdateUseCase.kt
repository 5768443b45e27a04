package app.wallet.usecase

import wallet.data.WalletDataSource

class WalletAlertUpdateUseCase(
    private val walletRepository: WalletDataSource
) {
    suspend fun updateWalletAlerts(walletId: String, enabled: Boolean) {
        // The enabled flag is written as the wallet's visibility setting.
        walletRepository.updateWalletVisibility(walletId, enabled)
    }
}
