/*
 * Collects the wallet addresses of a holding snapshot and sends them, with the user id and the
 * snapshot's slug, in one sendBatch call, returning success or the caught exception as a Result.
 */
package app.asset.usecase

import app.assets.repository.DefaultAssetsRepository
import app.market.Collection as Collection2
import app.remote2.RemoteDataSource
import kotlinx.coroutines.CancellationException

public class SyncAssetsUseCase(assetRepository: DefaultAssetsRepository) {
    private val assetRepository: RemoteDataSource = assetRepository

    public suspend operator fun invoke(holdingSnapshot: Collection2, userId: String): Result<Unit> {
        return try {
            // An empty walletInfo yields an empty list, which is still sent.
            val wallets = holdingSnapshot.walletInfo.mapTo(ArrayList()) { walletInfo -> walletInfo.address }

            assetRepository.sendBatch(userId, wallets, holdingSnapshot.slug)

            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            Result.failure(throwable)
        }
    }
}
