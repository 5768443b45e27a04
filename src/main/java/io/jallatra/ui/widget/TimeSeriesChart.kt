/*
 * Shows a line chart of data points with a date caption below it, or a spinner while loading. The
 * caption shows the date of the point the chart reports through onDataPoint, formatted for
 * timePeriod, and otherwise falls back to the last point's date. Every report is also forwarded to
 * onSelect before the caption is updated.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.TimePeriodFormatter
import app.market.TimeSeries.DataPoint
import app.portfolio.ui.TimePeriod
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalAppTypography

@Composable
fun TimeSeriesChart(
    dataPoints: List<DataPoint>,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    onSelect: (DataPoint?) -> Unit = {},
    timePeriod: TimePeriod? = null
) {
    // Fallback caption: the last point's dateTime formatted for the period; null when timePeriod
    // is null, the list is empty or that dateTime is null.
    val defaultLabel = timePeriod?.let { period ->
        dataPoints.lastOrNull()?.dateTime?.let { dateTime ->
            TimePeriodFormatter.format(
                dateTime = dateTime,
                timePeriod = period
            )
        }
    }

    // Remembered so a chosen point's caption survives recomposition until the next report replaces
    // it.
    val selectedLabel = remember { mutableStateOf<String?>(null) }

    Column(
        modifier = modifier
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = AppColors.accentCool,
                strokeWidth = 2.dp
            )
        } else {
            LineChart(
                dataPoints = dataPoints,
                onDataPoint = { dataPoint ->
                    onSelect(dataPoint)
                    val point = dataPoint ?: dataPoints.lastOrNull()
                    selectedLabel.value = if (timePeriod == null || point?.dateTime == null) {
                        null
                    } else {
                        TimePeriodFormatter.format(
                            dateTime = point.dateTime,
                            timePeriod = timePeriod
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )

            // With no points, any stale selection is cleared; defaultLabel is then null too, so
            // the caption becomes an empty string.
            if (dataPoints.isEmpty()) {
                selectedLabel.value = null
            }

            Text(
                text = selectedLabel.value ?: defaultLabel.orEmpty(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp),
                color = MaterialTheme.colors.onSurface,
                style = LocalAppTypography.current.caption2
            )
        }
    }
}
