/*
 * Streams all stored wallets. Passing null means no hidden filter, unlike the false that unhidden
 * lists pass.
 */
package app.wallet.usecase

import io.jallatra.wallet.Wallet
import kotlinx.coroutines.flow.Flow
import wallet.data.WalletDataSource

class ObserveWalletsUseCase(
    val walletRepository: WalletDataSource,
) {
    /**
     * Every stored wallet, hidden or not.
     */
    operator fun invoke(): Flow<List<Wallet>> = walletRepository.observeWallets(null)
}
