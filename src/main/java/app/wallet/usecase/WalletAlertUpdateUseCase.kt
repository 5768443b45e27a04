/*
 * Passes a wallet's alert toggle to the repository as a visibility update, with the enabled flag
 * unchanged.
 */
package app.wallet.usecase

import user.UserRepository
import wallet.data.WalletDataSource

class WalletAlertUpdateUseCase(
    private val walletRepository: WalletDataSource,
    private val userRepository: UserRepository
) {
    suspend fun updateWalletAlerts(walletId: String, enabled: Boolean) {
        walletRepository.updateWalletVisibility(walletId, enabled)
    }
}
