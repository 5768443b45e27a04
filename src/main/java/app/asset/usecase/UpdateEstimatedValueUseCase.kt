/*
 * Asks the remote data source to update the estimated value of one token, identified by collection
 * id, token id and token address, and wraps the outcome in a Result.
 */
package app.asset.usecase

import app.assets.repository.DefaultAssetsRepository
import app.remote2.RemoteDataSource
import kotlinx.coroutines.CancellationException

public class UpdateEstimatedValueUseCase(valueRepository: DefaultAssetsRepository) {
    private val valueRepository: RemoteDataSource = valueRepository

    public suspend operator fun invoke(collectionId: String, tokenId: String, tokenAddress: String): Result<Unit> {
        return try {
            valueRepository.updateEstimatedValue(collectionId, tokenId, tokenAddress)

            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown, not wrapped, so the calling coroutine still stops.
            throw cancellation
        } catch (throwable: Exception) {
            Result.failure(throwable)
        }
    }
}
