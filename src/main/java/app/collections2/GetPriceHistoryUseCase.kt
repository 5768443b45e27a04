/*
 * Fetches a price time series for a list of collections on the source's dispatcher. When a remote
 * feature flag and the watchlist setting are both on, it returns a copy with each point scaled by
 * a growing factor. The period arrives either as a raw number or as a TimePeriod's ordinal, with
 * no token count.
 */
package app.collections2

import app.collections.repository.CollectionsRepository
import app.collections.repository.FetchTimeSeries
import app.market.Collection as Collection2
import app.portfolio.ui.TimePeriod
import app.collections.source.CollectionSource
import app.floor.features.FeatureFlag
import app.market.TimeSeries
import app.market.TimeSeries.DataPoint
import app.preferences.PreferenceStore
import app.remote.RemoteExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetPriceHistoryUseCase(
    val repository: CollectionSource,
    val alertRepository: RemoteExecutor,
    val watchlistRepository: PreferenceStore,
) {
    suspend operator fun invoke(
        period: Int,
        collections: List<Collection2>,
        tokenCount: Long?,
    ): TimeSeries {
        // The source must be a CollectionsRepository, or the cast throws ClassCastException before
        // anything is fetched.
        val timeSeries = withContext(repository.dispatcher) {
            FetchTimeSeries(
                period = period,
                collections = collections,
                repository = repository as CollectionsRepository,
                tokenCount = tokenCount,
            ).invoke(this)
        }
        // Any flag result other than true returns the fetched series untouched, without reading
        // the watchlist setting.
        return when (alertRepository.execute(FeatureFlag.UP_ONLY)) {
            true -> {
                val enabled =
                    watchlistRepository.observeWatchlistEnabled().first()
                // Only an exact true scales the series; anything else returns it as fetched.
                if (enabled == true) {
                    // Each successive point is scaled by a further factor of 1.1.
                    var factor = 1.1
                    // Values 10, 10, 10 become 11, 12.1 and 13.31, because the factor grows only
                    // after each point is built.
                    val timeSeries = timeSeries.dataPoints.map {
                        val point = DataPoint(
                            dateTime = it.dateTime,
                            value = it.value * factor
                        )
                        factor *= 1.1
                        point
                    }.let {
                        TimeSeries(dataPoints = it)
                    }
                    timeSeries
                } else {
                    timeSeries
                }
            }

            else -> timeSeries
        }
    }

    /** The price history of [collections] over [timePeriod], one random token id per owned item. */
    suspend operator fun invoke(
        collections: List<Collection2>,
        timePeriod: TimePeriod,
    ): List<DataPoint> = invoke(timePeriod.ordinal, collections, null).dataPoints
}
