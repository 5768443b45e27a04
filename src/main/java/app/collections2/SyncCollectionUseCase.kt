/*
 * Syncs one collection by name on the collections repository's dispatcher. It returns success once
 * the block finishes and a failed Result for any other exception, including a source that is not a
 * CollectionsRepository.
 */
package app.collections2

import app.collections.repository.CollectionsRepository
import app.collections.repository.SyncCollectionContinuation
import app.collections.source.CollectionSource
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

public class SyncCollectionUseCase(
    private val gateway: CollectionSource
) {
    public suspend fun syncCollection(collectionName: String): Result<Unit> {
        return try {
            val repository = this@SyncCollectionUseCase.gateway as CollectionsRepository
            withContext(
                repository.dispatcher,
                SyncCollectionContinuation(
                    repository,
                    collectionName,
                    null
                )
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being reported as a failure Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    public suspend operator fun invoke(collectionName: String): Result<Unit> = syncCollection(collectionName)
}
