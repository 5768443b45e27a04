/*
 * Runs two refreshes for a collection on the given scope and suspends until both finish. One
 * fetches events newer than the last sync, and the other syncs the collection stats. Event list,
 * sync time and syncing flag all live on the view model, which this class reads and writes.
 * Failures that come back as results are logged at debug level.
 */
package app.collection.ui

import io.jallatra.collection.CollectionViewModel
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal class LiveEventsLauncher(
    private val model: CollectionViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        listOf(
            scope.launch { fetchLiveEvents(this) },
            scope.launch { refreshCollectionStats(this) }
        ).joinAll()
    }

    private suspend fun fetchLiveEvents(scope: CoroutineScope) {
        // Captured before the request and stored only on success, so a failed fetch leaves the
        // previous sync time in place.
        val syncTime = ZonedDateTime.now()
        val events = try {
            val lastSyncTime = model.lastSyncTime
            Result.success(
                model.eventsRepository.getEvents(
                    model.collectionContractAddress,
                    model.collectionSlug,
                    null,
                    lastSyncTime,
                    // The first fetch loads a larger page than the follow-up ones
                    if (lastSyncTime == null) 30 else 10
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of turning into a
            // failed result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        events.onSuccess { fetched ->
            model.lastSyncTime = syncTime
            model.eventsFlow.update {
                // While syncing, the fetched page replaces the list. Otherwise, fetched events not
                // already present go to the front; for example, fetched [C, B] with list [B, A]
                // gives [C, B, A].
                if (model.syncing) {
                    model.syncing = false
                    fetched
                } else {
                    it.toMutableList().apply { addAll(0, fetched.filterNot { event -> event in it }) }
                }
            }
        }
        events.exceptionOrNull()?.let { e -> scope.logcat(LogPriority.DEBUG) { e.asLog() } }
    }

    private suspend fun refreshCollectionStats(scope: CoroutineScope) {
        model.statsRepository.syncStats(model.collectionSlug).exceptionOrNull()?.let { e ->
            scope.logcat(LogPriority.DEBUG) { e.asLog() }
        }
    }
}
