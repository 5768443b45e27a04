package app.wallet.usecase

import android.database.sqlite.SQLiteConstraintException
import app.collections2.SyncCollectionsUseCase
import java.util.concurrent.CancellationException
import wallet.data.WalletDataSource

class AddNewWalletUseCase(
    private val walletRepository: WalletDataSource,
    private val syncCollections: SyncCollectionsUseCase,
) {
    /**
     * Stores [walletAddress] (labelled [walletAlias], the ENS name when there is one) and then
     * syncs the portfolio collections. The result fails only when the wallet could not be added;
     * a wallet that is already stored fails with SQLiteConstraintException.
     */
    suspend fun addWallet(isOwned: Boolean?, walletAddress: String, walletAlias: String?): Result<Unit> {
        // A stored wallet is refused before the backend is asked, as the wallets table refuses a second row for it.
        if (walletRepository.isUserWallet(walletAddress)) {
            return Result.failure(SQLiteConstraintException("$walletAddress is already added"))
        }
        try {
            walletRepository.addWallet(walletAddress, walletAlias, isOwned ?: false, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
        syncCollections.syncCollections()
        return Result.success(Unit)
    }
}
