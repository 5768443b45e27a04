/*
 * Refreshes the collections for the view model's contract address. On success it shows a
 * confirmation message; on failure it only logs, so callers see no exception other than
 * cancellation.
 */
package app.collection.ui

import app.messages.UiMessage
import io.jallatra.collection.CollectionViewModel
import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import logcat.asLog
import logcat.logcat
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.refreshListingsMetadata(model: CollectionViewModel) {
    // Cancellation is passed on; other exceptions become a failed result.
    val result = try {
        model.collectionRepository.refreshCollections(model.contractAddress)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // This is caught before the general Exception branch, so cancelling the coroutine still
        // ends the caller instead of being logged as a failure.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    result.onSuccess {
        model.messenger.showMessage(UiMessage(R.string.collection_listings_refresh_message))
    }.onFailure { t ->
        logcat { t.asLog() }
    }
}
