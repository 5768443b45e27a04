/*
 * Adds a fixed demo address as a wallet and syncs its collections, turning every failure except
 * cancellation into a failed Result instead of throwing.
 */
package app.wallet.usecase

import app.collections2.SyncCollectionsUseCase
import java.util.concurrent.CancellationException
import wallet.data.WalletDataSource

class AddDemoWalletUseCase(
    private val walletRepository: WalletDataSource,
    private val syncCollections: SyncCollectionsUseCase,
) {
    /**
     * Adds the demo wallet as a watched (not owned) wallet, then syncs its collections.
     */
    suspend fun addDemoWallet(): Result<Unit> = try {
        walletRepository.addWallet(DEMO_WALLET_ADDRESS, DEMO_WALLET_LABEL, false, false)
        // The try expression's value is this call's Result, so a sync that reports failure is
        // passed on unchanged.
        syncCollections.syncCollections()
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation reaches the caller instead of becoming a failed
        // Result.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        const val DEMO_WALLET_ADDRESS = "0xabcdefabcdefabcdefabcdefabcdefabcdefabcd"
        const val DEMO_WALLET_LABEL = "Demo"
    }
}
