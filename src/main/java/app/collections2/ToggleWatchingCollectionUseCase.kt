/*
 * Marks or unmarks a collection as watched for the current user, looking up the user id first, and
 * returns any failure as a Result instead of throwing it.
 */
package app.collections2

import kotlinx.coroutines.CancellationException
import app.collections.source.CollectionSource
import user.UserRepository

class ToggleWatchingCollectionUseCase(
    private val api: CollectionSource,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(nftCommunityId: String, willWatch: Boolean): Result<Unit> {
        return try {
            val userId = userRepository.getUserId()
            api.updateWatching(nftCommunityId, userId, willWatch)
            Result.success(Unit)
        } catch (ex: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops.
            if (ex is CancellationException) {
                throw ex
            }
            Result.failure(ex)
        }
    }
}
