/*
 * Holds one set of statistics read from a JSON response: volumes, average prices and changes over
 * one, seven and thirty days, plus supply, owner count and marketplace fields.
 * StatsResponseJsonAdapter maps the snake_case JSON keys onto these camelCase properties in both
 * directions.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Five properties have defaults: totalVolume, updatedAt, estimatedValueEnabled, marketplaceId and
 * marketplace. If the JSON omits any of them, the adapter builds the object through Kotlin's
 * defaults constructor. Non-null properties without a default must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class StatsResponse(
    val id: Long?,
    val floorPrice: Double?,
    val oneDayVolume: Double,
    val sevenDayVolume: Double,
    val thirtyDayVolume: Double,
    val totalVolume: Double = 0.0,
    val oneDayAveragePrice: Double,
    val sevenDayAveragePrice: Double,
    val thirtyDayAveragePrice: Double,
    val oneDayChange: Double,
    val sevenDayChange: Double,
    val thirtyDayChange: Double,
    val updatedAt: ZonedDateTime? = null,
    val totalSupply: Int,
    val numOwners: Int,
    val estimatedValueEnabled: Boolean = false,
    val marketplaceId: String? = null,
    val marketplace: String? = null
) {
    // Fields are labelled with their JSON names
    override fun toString(): String =
        "StatsResponse(id=$id, floor_price=$floorPrice, one_day_volume=$oneDayVolume, " +
            "seven_day_volume=$sevenDayVolume, thirty_day_volume=$thirtyDayVolume, " +
            "total_volume=$totalVolume, one_day_average_price=$oneDayAveragePrice, " +
            "seven_day_average_price=$sevenDayAveragePrice, " +
            "thirty_day_average_price=$thirtyDayAveragePrice, one_day_change=$oneDayChange, " +
            "seven_day_change=$sevenDayChange, thirty_day_change=$thirtyDayChange, " +
            "updated_at=$updatedAt, total_supply=$totalSupply, num_owners=$numOwners, " +
            "estimated_value_enabled=$estimatedValueEnabled, marketplace_id=$marketplaceId, " +
            "marketplace=$marketplace)"
}
