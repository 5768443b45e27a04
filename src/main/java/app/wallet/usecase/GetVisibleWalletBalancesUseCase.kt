package app.wallet.usecase

import io.jallatra.wallet.WalletBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import wallet.data.WalletDataSource

class GetVisibleWalletBalancesUseCase(
    val walletRepository: WalletDataSource,
) {
    /**
     * The stored balances of [walletAddresses] as last synced, or null when none are stored.
     */
    suspend operator fun invoke(walletAddresses: List<String>): WalletBalance? =
        walletRepository.observeBalances(walletAddresses).firstOrNull()

    /**
     * The stored balances of the wallets that are not hidden, following changes to both.
     */
    fun observeVisibleWalletBalances(): Flow<WalletBalance?> =
        walletRepository.observeWallets(false).flatMapLatest { wallets ->
            walletRepository.observeBalances(wallets.map { it.address })
        }
}

/**
 * The visible wallets' balances; used where the wallet list has already changed.
 */
fun VisibleBalancesFlatMapContinuation(useCase: GetVisibleWalletBalancesUseCase): Flow<WalletBalance?> =
    useCase.observeVisibleWalletBalances()
