/*
 * Models a time-series reply as a map from timestamps to entries, each holding a label time plus
 * summed average sale, floor price, sales count and total volume; the snake_case properties match
 * JSON names and the camelCase getters only read them back.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class TimeSeriesResponse(
    val time_series: Map<ZonedDateTime, TimeSeriesEntry>
) {
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val timeSeries get() = time_series

    @JsonClass(generateAdapter = true)
    data class TimeSeriesEntry(
        val label: ZonedDateTime,
        val sum_average_sale: Double,
        val sum_floor_price: Double,
        val sum_number_of_sales: Int,
        val sum_total_volume: Int
    )
    {
        val sumAverageSale get() = sum_average_sale
        val sumFloorPrice get() = sum_floor_price
        val sumNumberOfSales get() = sum_number_of_sales
        val sumTotalVolume get() = sum_total_volume
    }
}
