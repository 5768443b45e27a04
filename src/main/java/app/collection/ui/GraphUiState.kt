/*
 * Immutable graph state; its defaults are an empty, not-loading one-day view with no price.
 */
package app.collection.ui

import app.market.TimeSeries
import app.portfolio.ui.TimePeriod

data class GraphUiState(
    val price: Double? = null,
    val oneDayChange: Double? = null,
    val loading: Boolean = false,
    val dataPoints: List<TimeSeries.DataPoint> = emptyList(),
    val timePeriod: TimePeriod = TimePeriod.ONE_DAY,
    val privacyModeEnabled: Boolean = false,
)
