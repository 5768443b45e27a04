/*
 * Refreshes collection data for all stored wallets, then marks each wallet authenticated if it
 * holds any known collection. Wallets come from the first emission of the wallet repository. The
 * bulk sync runs on the collections dispatcher and each flag write runs on the wallet repository's
 * dispatcher. Any exception stops the loop and returns a failed Result, and wallets already
 * written stay updated.
 */
package app.collections2

import app.collections.repository.CollectionsRepository
import app.collections.repository.SyncCollectionsContinuation
import app.collections.source.CollectionSource
import app.floor.config.FloorAppIds as KnownCollectionIds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import wallet.repository.DefaultWalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

public class SyncCollectionsUseCase(
    private val gateway: CollectionSource,
    private val collectionRepository: DefaultWalletRepository
) {
    public suspend fun syncCollections(): Result<Unit> {
        return try {
            // Takes only the first emitted wallet list; no emission gives an empty list, which
            // skips the sync and the loop and still returns success.
            val list = this@SyncCollectionsUseCase.collectionRepository
                .observeWallets(null)
                .firstOrNull()
                .orEmpty()
            if (list.isNotEmpty()) {
                val repository = this@SyncCollectionsUseCase.gateway as CollectionsRepository
                withContext(
                    repository.dispatcher,
                    SyncCollectionsContinuation(
                        repository,
                        list,
                        null
                    )
                )
            }

            for (item in list) {
                // The lookup takes a list, so the single address is wrapped; a wallet whose ids
                // are ["a", "b"], with "b" known, gets true.
                val walletAddress = addressList(addresses = item.address)
                val knownIds = KnownCollectionIds.ids
                // True when the wallet holds any of the known collections.
                val contains = gateway
                    .collectionIdsForWallets(walletAddress = walletAddress)
                    .firstOrNull()
                    .orEmpty()
                    .any { it in knownIds }

                // Writes the flag for every wallet, so false is stored as well as true.
                withContext(
                    collectionRepository.dispatcher,
                    UpdateWalletAuthenticationContinuation(
                        collectionRepository, walletAddress = item.address,
                        isUserAuthenticated = contains, null
                    )
                )

            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    public suspend operator fun invoke(): Result<Unit> = syncCollections()
}

/** The known collection slugs: holding one marks the wallet as authenticated for the app. */
private val KnownCollectionIds.ids: List<String> get() = floorAppIds

/**
 * Wraps one address as a single-element list for collectionIdsForWallets.
 */
private fun addressList(addresses: String): List<String> = listOf(addresses)

/**
 * Stores whether the wallet holds a known collection, as the block run on the wallet
 * repository's dispatcher. The continuation argument is not used.
 */
private class UpdateWalletAuthenticationContinuation(
    private val repository: DefaultWalletRepository,
    private val walletAddress: String,
    private val isUserAuthenticated: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope and delegates straight to the repository write.
    override suspend fun invoke(scope: CoroutineScope) =
        repository.updateWalletAuthentication(walletAddress, isUserAuthenticated)
}
