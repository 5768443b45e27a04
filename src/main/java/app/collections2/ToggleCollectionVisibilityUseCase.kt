/*
 * Sets whether a collection slug is hidden for the current user, running the update on the
 * collections repository's dispatcher. Errors and a failed cast propagate to the caller.
 */
package app.collections2

import app.collections.repository.CollectionsRepository
import app.collections.repository.UpdateVisibilityJob
import app.collections.source.CollectionSource
import user.UserRepository
import kotlinx.coroutines.withContext

public class ToggleCollectionVisibilityUseCase(
    private val gateway: CollectionSource,
    private val userRepository: UserRepository
) {
    public suspend fun setCollectionVisibility(
        slug: String,
        isHidden: Boolean
    ) {
        val id = userRepository.getUserId()
        val repository = this@ToggleCollectionVisibilityUseCase.gateway as CollectionsRepository
        withContext(
            repository.dispatcher,
            UpdateVisibilityJob(
                repository,
                slug,
                id,
                null,
                isHidden
            )
        )
    }

    public suspend operator fun invoke(slug: String, isHidden: Boolean) = setCollectionVisibility(slug, isHidden)
}
