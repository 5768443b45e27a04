/*
 * Removes a wallet by its id through four collaborators in order: the wallet record, its
 * collections, a remote request and its events. Each suspending call finishes before the next
 * begins.
 */
package app.wallet.usecase

import app.collections.source.CollectionSource
import app.remote2.RemoteDataSource
import app.events.repository.WalletCleanupService
import wallet.data.WalletDataSource

class RemoveWalletUseCase(
    private val walletRepository: WalletDataSource,
    private val ensRepository: CollectionSource,
    private val walletStore: RemoteDataSource,
    private val balanceCache: WalletCleanupService
) {
    suspend fun removeWallet(walletId: String) {
        walletRepository.removeWallet(walletId)
        ensRepository.removeWalletCollections(walletId)

        // If an earlier call throws, the remaining steps never run for that id.
        walletStore.sendRequest(walletId)
        balanceCache.clearWalletEvents(walletId)
    }
}
