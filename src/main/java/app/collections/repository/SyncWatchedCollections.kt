/*
 * Pulls a user's watchlist from the remote service, stores each entry as a watched-collection row
 * and then calls deleteOrphaned on local storage. The class is itself a suspending function of a
 * CoroutineScope, so invoking it runs sync; the completion constructor argument is accepted but
 * never stored or read. Failures are logged, recorded to Crashlytics under a temporary tag, and
 * rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.collection.data.WatchedCollectionEntity
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import app.collections.CollectionsStorage
import app.collections.deleteOrphaned

internal class SyncWatchedCollections(
    private val repository: CollectionsRepository,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    suspend fun sync(scope: CoroutineScope) {
        try {
            scope.logcat(LogPriority.DEBUG) { "Syncing watched collections for user: $userId" }
            val watchlist = repository.remoteService.fetchWatchlist(userId)
            // Each value returned by mapCollectionResponses becomes one WatchedCollectionEntity;
            // the rows are inserted before deleteOrphaned runs, so that call sees storage that
            // already holds the fetched watchlist.
            val watchedCollections = repository.mapCollectionResponses(watchlist, null)
                .map { collectionId ->
                    WatchedCollectionEntity(collectionId)
                }
            (repository.localSource as CollectionsStorage).itemsDao.insertAll(watchedCollections)
            (repository.localSource as CollectionsStorage).deleteOrphaned()
            scope.logcat(LogPriority.DEBUG) { "Successfully synced watched collections for user: $userId" }
        } catch (t: Exception) {
            scope.logcat(LogPriority.ERROR) {
                "Failed to sync watched collections :( User: $userId" + "\n" + t.asLog()
            }
            // The tag is set only for this report and is cleared in finally even if recording
            // throws.
            val crashlytics = FirebaseCrashlytics.getInstance()
            try {
                crashlytics.setCustomKey("tag", LogTags.crashTag(scope))
                crashlytics.log("Failed to sync watched collections :( User: $userId")
                crashlytics.recordException(t)
            } finally {
                crashlytics.setCustomKey("tag", "")
            }
            // The exception is rethrown after reporting, so the caller still sees the failure.
            throw t
        }
    }

    /** Runs the sync as the block its use case passes to withContext. */
    override suspend fun invoke(scope: CoroutineScope) = sync(scope)
}
