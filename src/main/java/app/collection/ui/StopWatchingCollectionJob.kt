/*
 * Stops watching the view model's collection through its watch repository. On success it logs at
 * debug level; on failure it shows the user a generic error message.
 */
package app.collection.ui

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.logcat

internal class StopWatchingCollectionJob(
    private val model: CollectionViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // Passing false as the watch argument asks for watching to stop.
        model.watchRepository.toggle(model.collectionSlug, false).onSuccess {
            scope.logcat(LogPriority.DEBUG) { "No longer watching collection ${model.collectionSlug} :)" }
        }.onFailure {
            model.messenger.showMessage(UiMessage(R.string.generic_error))
        }
    }
}

/** Starts or stops watching the collection [collectionId]. */
private suspend fun app.collections2.ToggleWatchingCollectionUseCase.toggle(collectionId: String, watch: Boolean) =
    invoke(collectionId, watch)
