/*
 * Runs three lookups concurrently on the injected dispatcher: the first unhidden wallet's address,
 * the collection for the slug and the token's estimated value. It then uploads them with the user
 * id, the chosen option and the token URI. Every exception except cancellation becomes a failed
 * Result, so callers inspect the Result instead of catching.
 */
package app.asset.usecase

import app.collections2.GetCollectionsUseCase
import app.market.Collection as Collection2
import app.remote2.RemoteDataSource
import app.wallet.usecase.GetUnhiddenWalletsUseCase
import estimatedvalue.FeedbackOption
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import user.UserRepository
import java.util.concurrent.CancellationException

class SubmitEstimatedValueFeedbackUseCase(
    private val getUnhiddenWalletsUseCase: GetUnhiddenWalletsUseCase,
    private val getCollectionsUseCase: GetCollectionsUseCase,
    private val tokenDetails: TokenDetailsSource,
    private val tokenRepository: RemoteDataSource,
    private val userRepository: UserRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun submit(
        option: FeedbackOption,
        collectionSlug: String,
        contractAddress: String,
        tokenUri: String
    ): Result<Unit> = try {
        // These vals are assigned inside the withContext block, which runs its lambda exactly once
        // in place.
        val walletAddressDeferred: Deferred<String>
        val collectionDeferred: Deferred<Collection2>
        val estimatedValueDeferred: Deferred<Double>

        // The three lookups run concurrently; withContext returns once all of them have finished
        withContext(dispatcher) {
            walletAddressDeferred = async {
                // Takes the first wallet-list emission, treating null as empty, and then its first
                // address. With no wallets it falls back to the empty default.
                getUnhiddenWalletsUseCase
                    .observeUnhiddenWallets()
                    .firstOrNull()
                    .orEmpty()
                    .map { it.address }
                    .firstOrNull()
                    ?: ""
            }
            collectionDeferred = async {
                // first() throws if the flow completes without emitting. That fails the block and
                // ends up as a failed Result.
                getCollectionsUseCase.observeCollections(collectionSlug)
                    .first()
            }
            estimatedValueDeferred = async {
                // A missing token and a null estimate both give 0.0, so the upload still runs with
                // a zero value.
                tokenDetails.observeToken(
                    contractAddress = contractAddress,
                    tokenId = tokenUri
                )
                    .firstOrNull()
                    ?.estimatedValue
                    ?: 0.0
            }
        }

        val walletAddress = walletAddressDeferred.await()
        val collection = collectionDeferred.await()
        val estimatedValue = estimatedValueDeferred.await()

        // The user id is read only after all three lookups have succeeded.
        tokenRepository.uploadFile(
            userId = userRepository.getUserId(),
            collectionName = walletAddress,
            estimatedValue = estimatedValue,
            feedbackOption = option.value,
            collection = collection,
            tokenUri = tokenUri
        )
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}


// The feedback upload under the argument names used above: the first wallet's address, the stored
// estimate and the chosen option.
private suspend fun RemoteDataSource.uploadFile(
    userId: String,
    collectionName: String,
    estimatedValue: Double,
    feedbackOption: String,
    collection: Collection2,
    tokenUri: String
) = uploadFile(userId, collectionName, estimatedValue, feedbackOption, collection, tokenUri)
