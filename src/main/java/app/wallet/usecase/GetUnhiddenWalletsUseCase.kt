package app.wallet.usecase

import io.jallatra.wallet.Wallet
import kotlinx.coroutines.flow.Flow
import wallet.data.WalletDataSource

class GetUnhiddenWalletsUseCase(
    private val walletRepository: WalletDataSource,
) {
    /**
     * The stored wallets the user has not hidden.
     */
    fun observeUnhiddenWallets(): Flow<List<Wallet>> = walletRepository.observeWallets(false)
}
