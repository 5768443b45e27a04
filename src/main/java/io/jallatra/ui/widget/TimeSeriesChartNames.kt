package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.TimeSeries.DataPoint
import app.portfolio.ui.TimePeriod

/**
 * [TimeSeriesChart] under the names the portfolio value uses: [cached] data shows as loading, a
 * selected point is reported to [onDataPointSelected], and [colors] is the period the points
 * span, which labels the latest point.
 */
@Composable
fun TimeSeriesChart(
    dataPoints: List<DataPoint>,
    modifier: Modifier = Modifier,
    cached: Boolean,
    onDataPointSelected: (DataPoint) -> Unit,
    colors: TimePeriod?,
) {
    TimeSeriesChart(
        dataPoints = dataPoints,
        modifier = modifier,
        loading = cached,
        onSelect = { point -> if (point != null) onDataPointSelected(point) },
        timePeriod = colors,
    )
}
