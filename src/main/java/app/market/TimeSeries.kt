/*
 * A list of values, each tagged with a ZonedDateTime through DataPoint.
 */
package app.market

import java.time.ZonedDateTime

data class TimeSeries(
    val dataPoints: List<DataPoint>,
) {
    data class DataPoint(
        val dateTime: ZonedDateTime,
        val value: Double,
    )
}
