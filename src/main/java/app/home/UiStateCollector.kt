/*
 * Builds a HomeUiState from the user's sign-in status. Signed-out users never get new items. For
 * signed-in users, discover timestamps are fetched in the repository's context, and new items are
 * flagged when any timestamp is later than the cutoff.
 */
package app.home

import app.content.repository.DefaultContentRepository
import app.content.repository.FetchDiscoverTimestampsAction
import io.jallatra.home.HomeViewModel
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException

internal class UiStateCollector(private val viewModel: HomeViewModel) {

    suspend fun collect(isSignedIn: Boolean, cutoffSeconds: Long, presentPreReview: Boolean): HomeUiState {
        // The user id is looked up even when the user is signed out.
        val userId = viewModel.userRepository.currentUserId()
        if (!isSignedIn) return HomeUiState(hasNewItems = false, presentPreReview = presentPreReview)

        // Any failure, including a failed cast, yields an empty list and so no new items.
        // Cancellation is rethrown so it still stops the coroutine.
        val timestamps: List<ZonedDateTime> = try {
            val repo = viewModel.featureRepository as DefaultContentRepository
            withContext(repo.scope) {
                FetchDiscoverTimestampsAction(repo, userId).invoke()
            }
        } catch (e: CancellationException) { throw e } catch (_: Exception) { emptyList() }

        // The check is strict: with a cutoff of 1000, an epoch second of 1000 is not new but 1001
        // is. An empty list gives false.
        val hasNew = timestamps.any { it.toEpochSecond() > cutoffSeconds }
        return HomeUiState(hasNewItems = hasNew, presentPreReview = presentPreReview)
    }
}
