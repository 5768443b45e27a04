package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Map keys are read from JSON object names, so Moshi needs a ZonedDateTime adapter.
 */
@JsonClass(generateAdapter = true)
data class TimeSeriesResponse(
    @Json(name = "time_series") val timeSeries: Map<ZonedDateTime, TimeSeriesEntry>
) {
    @JsonClass(generateAdapter = true)
    data class TimeSeriesEntry(
        val label: ZonedDateTime,
        @Json(name = "sum_average_sale") val sumAverageSale: Double,
        @Json(name = "sum_floor_price") val sumFloorPrice: Double,
        @Json(name = "sum_number_of_sales") val sumNumberOfSales: Int,
        @Json(name = "sum_total_volume") val sumTotalVolume: Int
    )
}
