/*
 * Adds a collection to a user's watchlist or removes it, optimistically. The local watched row
 * changes first, and then the remote watchlist call runs. If either step throws, the opposite
 * local operation undoes the change and the exception is rethrown.
 */
package app.collections.repository

import app.collection.data.WatchedCollectionEntity
import app.collections.CollectionsStorage
import kotlinx.coroutines.CoroutineScope

internal class UpdateWatchingJob(
    private val repository: CollectionsRepository,
    private val collectionSlug: String,
    private val userId: String,
    private val watch: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @JvmName("runIn")
    suspend operator fun CoroutineScope.invoke() {
        val localSource = repository.localSource as CollectionsStorage
        val remoteService = repository.remoteService
        // One entity, built from the slug alone, serves both the change and its undo, so no user
        // id is stored locally.
        val localWatchSet = WatchedCollectionEntity(collectionSlug)

        if (watch) {
            try {
                localSource.insertWatched(localWatchSet)
                remoteService.addToWatchlist(collectionSlug, userId)
            } catch (e: Exception) {
                logger.e(throwable = e) { "Failed to watch collection :( Collection: $collectionSlug User: $userId" }
                // The undo mirrors the step taken: a failed watch deletes the row, and a failed
                // unwatch below reinserts it.
                localSource.deleteWatched(localWatchSet)
                throw e
            }
        } else {
            try {
                localSource.deleteWatched(localWatchSet)
                remoteService.removeFromWatchlist(collectionSlug, userId)
            } catch (e: Exception) {
                logger.e(throwable = e) { "Failed to remove watched collection :( Collection: $collectionSlug User: $userId" }
                localSource.insertWatched(localWatchSet)
                throw e
            }
        }
    }

    /** Runs the job as the block passed to withContext. */
    override suspend fun invoke(scope: CoroutineScope) = scope.invoke()
}
