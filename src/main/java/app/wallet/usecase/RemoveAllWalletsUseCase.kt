package app.wallet.usecase

import app.collections.source.CollectionSource
import app.events.repository.WalletCleanupService
import app.remote2.RemoteDataSource
import kotlinx.coroutines.flow.first
import user.usecase.SessionStoreUseCase
import wallet.data.WalletDataSource

class RemoveAllWalletsUseCase(
    private val walletRepository: WalletDataSource,
    private val ensRepository: CollectionSource,
    private val walletStore: RemoteDataSource,
    private val balanceCache: WalletCleanupService,
    private val sessionStore: SessionStoreUseCase,
) {
    /**
     * Removes every stored wallet with its collections, asset links and events, then ends the
     * session, as RemoveWalletUseCase does for one wallet.
     */
    suspend fun removeAll() {
        val walletAddresses = walletRepository.observeWallets(null).first().map { it.address }
        walletRepository.removeWallets(walletAddresses)
        walletAddresses.forEach { walletId ->
            ensRepository.removeWalletCollections(walletId)
            walletStore.sendRequest(walletId)
            balanceCache.clearWalletEvents(walletId)
        }
        sessionStore()
    }
}
