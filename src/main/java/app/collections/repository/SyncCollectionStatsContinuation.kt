/*
 * Syncs the stats of one named collection. It fetches the stats, converts them with toStatsModel
 * and upserts the single result into local stats storage. SyncCollectionStatsContinuation wraps
 * this as a suspend lambda over a CoroutineScope. Any exception from the fetch, the mapping or the
 * upsert is logged at error level when enabled, reported to Crashlytics under the scope's tag, and
 * then rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogcatLogger as Logger
import logging.instance
import logcat.LogPriority as LogLevel
import logging.logTag
import logging.stackTraceString

import app.collection.mapper.toStatsModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun CollectionsRepository.syncCollectionStats(scope: CoroutineScope, collectionName: String) {
    val logger = Logger.instance
    val crashlytics = FirebaseCrashlytics.getInstance()
    try {
        val response = remoteService.fetchCollectionStats(collectionName)
        // The requested collection name is passed to the mapper along with the response stats.
        val stats = response.stats.toStatsModel(collectionName)
        // The single model is wrapped in a one-element list because upsert takes a list.
        localSource.insertStatsDao.upsert(listOf(stats))
    } catch (e: Exception) {
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, scope.logTag(), "Failed to fetch collection stats :( Collection: $collectionName\n${e.stackTraceString()}")
        }
        crashlytics.withTag(
            tag = scope.crashlyticsTag(),
            message = "Failed to fetch collection stats :( Collection: $collectionName",
            throwable = e,
        )
        throw e
    }
}

/**
 * Syncs the stats of one collection, as the block its use case runs with withContext on the repository's dispatcher.
 * The continuation argument is not used.
 */
internal class SyncCollectionStatsContinuation(
    private val repository: CollectionsRepository,
    private val collectionName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.syncCollectionStats(scope, collectionName)
}
