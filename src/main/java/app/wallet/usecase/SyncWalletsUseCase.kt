/*
 * Syncs wallets for the current user by fetching the user id and passing it as the owner.
 */
package app.wallet.usecase

import user.UserRepository
import wallet.data.WalletDataSource

class SyncWalletsUseCase(
    private val walletRepository: WalletDataSource,
    private val userRepository: UserRepository
) {
    suspend fun syncWallets() {
        val userId = userRepository.getUserId()
        walletRepository.sync(ownerId = userId)
    }
}
