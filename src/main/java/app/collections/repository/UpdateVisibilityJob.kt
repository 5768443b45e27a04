/*
 * Hides or shows one collection optimistically. It takes a snapshot of the stored hidden slugs and
 * flips the local flag for this slug. It then calls the matching remote endpoint with a one-slug
 * request and replaces the local set with the list the server returns. Any exception restores the
 * snapshot and is rethrown, so callers see the failure.
 */
package app.collections.repository

import preferences.HiddenCollectionsStore
import io.jallatra.collections.data.model.remote.AccountCollectionResponse
import io.jallatra.collections.data.model.remote.HiddenCollectionsRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

internal class UpdateVisibilityJob(
    private val repository: CollectionsRepository,
    private val slug: String,
    private val collectionId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val hidden: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @JvmName("runIn")
    suspend operator fun CoroutineScope.invoke() {
        val walletProvider = repository.walletProvider as HiddenCollectionsStore
        // A null first emission counts as no hidden slugs, so a revert then saves an empty set.
        val oldHiddenSlugs = walletProvider.observeHiddenSlugs().first() ?: emptySet()
        try {
            val newlyHiddenApproximator =
                HiddenCollectionsRequest(listOf(slug))

            walletProvider.setHidden(slug, hidden)

            val newlyHiddenCollections =
                if (hidden) {
                    repository.remoteService.hideCollections(collectionId, newlyHiddenApproximator)
                } else {
                    repository.remoteService.removeHiddenCollections(collectionId, newlyHiddenApproximator)
                }

            // The server's list is mapped by collectionId. When that list is null, the job logs
            // and returns normally without saving a list or throwing.
            val slugs =
                newlyHiddenCollections.data.hiddenCollections?.map(AccountCollectionResponse::collectionId)
                    ?: run {
                        logger.e(throwable = IllegalStateException("Remote hidden collections is null after update")) {
                            "Failed to update collection visibility for slug: $slug."
                        }
                        return
                    }

            // Overwrites the whole local set: a response with ids a and b leaves exactly {a, b}
            // stored.
            walletProvider.saveHiddenSlugs(slugs.toSet())
        } catch (e: Exception) {
            logger.e(throwable = e) {
                "Failed to update collection visibility for slug: $slug. Reverting"
            }

            walletProvider.saveHiddenSlugs(oldHiddenSlugs)
            throw e
        }
    }

    /** Runs the job as the block its use case passes to withContext. */
    override suspend fun invoke(scope: CoroutineScope) = scope.invoke()
}
