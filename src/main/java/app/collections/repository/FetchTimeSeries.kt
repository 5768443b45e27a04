/*
 * Builds a time-series request for a set of collections and returns the remote response as a
 * TimeSeries. The period is turned into a day count, and each collection's slug is mapped to a
 * list of random UUID strings. On any exception it logs to logcat and Crashlytics, then rethrows.
 * The scope argument is not used.
 */
package app.collections.repository

import logging.logTag
import logcat.logcat
import logcat.LogPriority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.collection.mapper.toTimeSeries
import app.market.Collection as Collection2
import app.market.TimeSeries
import io.jallatra.collections.data.model.remote.TimeSeriesRequest
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class FetchTimeSeries(
    private val period: Int,
    private val collections: List<Collection2>,
    private val repository: CollectionsRepository,
    private val tokenCount: Long?
) {
    suspend operator fun invoke(scope: CoroutineScope): TimeSeries {
        try {
            // DAY gives 1, WEEK gives 7 and MONTH gives 30. The period is treated as an index that
            // PeriodIndex.of resolves.
            val days = when (PeriodIndex.of(period)) {
                PeriodIndex.DAY -> 1
                PeriodIndex.WEEK -> 7
                PeriodIndex.MONTH -> 30
            }
            
            // One random token id per owned item, unless a fixed count is given
            val collectionTokenIds = collections
                .filter { it.visibleItemsOwned in 0..10000 }
                .associate { collection ->
                    val count = tokenCount ?: maxOf(collection.visibleItemsOwned, 1L)
                    // For example, with tokenCount null, owning 5 items gives 5 ids and owning 0
                    // gives 1. A tokenCount of 3 gives every collection 3 ids, and a tokenCount of
                    // 0 or less gives an empty list. If two collections share a slug, associate
                    // keeps only the last one.
                    collection.id to (0 until count).map {
                        UUID.randomUUID().toString()
                    }
                }
            
            val request = TimeSeriesRequest(
                days = days,
                collectionTokenIds = collectionTokenIds
            )
            
            // The remote service receives only the day count and the slug-to-ids map; nothing
            // about the collections themselves is sent.
            return repository.remoteService.fetchTimeSeries(request).toTimeSeries()
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) {"Failed to fetch time series for collections: ${collections.map { it.name }}\n${e.stackTraceToString()}" }
            FirebaseCrashlytics.getInstance().apply {
                try {
                    setCustomKey("tag", logTag(this@FetchTimeSeries))
                    log("Failed to fetch time series for collections: ${collections.map { it.name }}")
                    recordException(e)
                } finally {
                    // Clears the tag even if logging throws, so later crash reports don't carry
                    // this tag.
                    setCustomKey("tag", "")
                }
            }
            // The exception is rethrown after reporting, so callers still see the failure instead
            // of an empty series.
            throw e
        }
    }
}

/** Collections are keyed by their slug in the time-series request. */
private val Collection2.id: String get() = slug
