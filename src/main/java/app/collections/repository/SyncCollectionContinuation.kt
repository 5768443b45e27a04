/*
 * Syncs a single named collection. It fetches the collection's metadata and passes the first
 * returned item to mapCollectionResponses. SyncCollectionContinuation wraps that call as a suspend
 * lambda over a CoroutineScope. Failures are logged at error level and reported to Crashlytics
 * under the scope's tag. An empty response is reported the same way but returns normally, while a
 * thrown exception is rethrown after reporting.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogcatLogger as Logger
import logging.instance
import logcat.LogPriority as LogLevel
import logging.logTag
import logging.stackTraceString

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun CollectionsRepository.syncCollection(scope: CoroutineScope, collectionName: String) {
    val logger = Logger.instance
    val crashlytics = FirebaseCrashlytics.getInstance()
    try {
        // firstOrNull keeps only the first element, so any further elements are ignored and an
        // empty list gives null.
        val collection = remoteService.fetchCollectionMetadata(collectionName).firstOrNull()
        if (collection == null) {
            // An empty response is reported but does not fail the sync
            val e = NoSuchElementException("No collection objects in response (array)")
            // The level check skips building the stack-trace string when error logging is off.
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, scope.logTag(), "Failed to sync collection :( Collection: $collectionName\n${e.stackTraceString()}")
            }
            crashlytics.withTag(
                tag = scope.crashlyticsTag(),
                message = "Failed to sync collection :( Collection: $collectionName",
                throwable = e,
            )
            return
        }

        // Passes null where syncCollections passes a WalletCollectionCollector, so no wallet rows
        // are gathered here.
        mapCollectionResponses(listOf(collection), null)

        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, scope.logTag(), "Successfully synced collection: $collectionName")
        }
    } catch (e: Exception) {
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, scope.logTag(), "Failed to sync collection :( Collection: $collectionName\n${e.stackTraceString()}")
        }
        crashlytics.withTag(
            tag = scope.crashlyticsTag(),
            message = "Failed to sync collection :( Collection: $collectionName",
            throwable = e,
        )
        // Rethrown after reporting, so the caller still sees the failure.
        throw e
    }
}

/**
 * Syncs one collection, as the block its use case runs with withContext on the repository's dispatcher.
 * The continuation argument is not used.
 */
internal class SyncCollectionContinuation(
    private val repository: CollectionsRepository,
    private val collectionName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.syncCollection(scope, collectionName)
}
