/*
 * Syncs the watched collections for the current user id on the collections repository's
 * dispatcher.
 */
package app.collections2

import app.collections.repository.CollectionsRepository
import app.collections.repository.SyncWatchedCollections
import app.collections.source.CollectionSource
import user.UserRepository
import kotlinx.coroutines.withContext

public class SyncWatchedCollectionsUseCase(
    private val gateway: CollectionSource,
    private val userRepository: UserRepository
) {
    /**
     * Unlike the other sync use cases there is no try/catch: errors, including a failed cast to
     * CollectionsRepository, reach the caller.
     */
    public suspend fun syncWatchedCollections() {
        val id = userRepository.getUserId()
        val repository = this@SyncWatchedCollectionsUseCase.gateway as CollectionsRepository
        withContext(
            repository.dispatcher,
            SyncWatchedCollections(
                repository,
                id,
                null
            )
        )
    }

    public suspend operator fun invoke() = syncWatchedCollections()
}
