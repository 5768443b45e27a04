/*
 * Calls fetchUserProfile for one collection address and token id, returning the outcome as a
 * Result instead of throwing.
 */
package app.asset.usecase

import app.assets.repository.DefaultAssetsRepository
import app.remote2.RemoteDataSource
import kotlinx.coroutines.CancellationException

public class SyncAssetUseCase(assetRepository: DefaultAssetsRepository) {
    private val assetRepository: RemoteDataSource = assetRepository

    public suspend operator fun invoke(collectionAddress: String, tokenId: String): Result<Unit> {
        return try {
            assetRepository.fetchUserProfile(collectionAddress, tokenId)

            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            // CancellationException extends Exception, so rethrowing it here keeps cancellation
            // from becoming a failure Result.
            throw cancellation
        } catch (throwable: Exception) {
            Result.failure(throwable)
        }
    }
}
