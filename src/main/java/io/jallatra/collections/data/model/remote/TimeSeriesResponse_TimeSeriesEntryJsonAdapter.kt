package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

internal class TimeSeriesResponse_TimeSeriesEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeSeriesResponse.TimeSeriesEntry>() {
    /**
     * Positions 0 to 4 here match the when branches, so reordering names would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "sum_average_sale",
            "sum_floor_price", "sum_number_of_sales", "sum_total_volume")

    private val labelAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "label")

    /**
     * Shared by sum_average_sale and sum_floor_price. The name passed only labels this lookup.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "sum_average_sale")

    /**
     * Shared by both Int fields. Fractional or out-of-range numbers such as 12.5 or 3000000000
     * fail to parse as Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sum_number_of_sales")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("TimeSeriesResponse.TimeSeriesEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): TimeSeriesResponse.TimeSeriesEntry {
        // These stay nullable so that an absent name can be told apart from a present value until
        // the end.
        var label: ZonedDateTime? = null
        var sumAverageSale: Double? = null
        var sumFloorPrice: Double? = null
        var sumNumberOfSales: Int? = null
        var sumTotalVolume: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // label is parsed on its own and is not compared with the map key it sits under.
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                1 -> sumAverageSale = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum_average_sale",
                        "sum_average_sale", reader)
                2 -> sumFloorPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum_floor_price",
                        "sum_floor_price", reader)
                3 -> sumNumberOfSales = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum_number_of_sales",
                        "sum_number_of_sales", reader)
                4 -> sumTotalVolume = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum_total_volume",
                        "sum_total_volume", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped with their whole value, including nested objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties are required. The first missing one, in this order, is reported.
        return TimeSeriesResponse.TimeSeriesEntry(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                sumAverageSale = sumAverageSale ?: throw Util.missingProperty("sum_average_sale",
                        "sum_average_sale", reader),
                sumFloorPrice = sumFloorPrice ?: throw Util.missingProperty("sum_floor_price",
                        "sum_floor_price", reader),
                sumNumberOfSales = sumNumberOfSales ?: throw Util.missingProperty("sum_number_of_sales",
                        "sum_number_of_sales", reader),
                sumTotalVolume = sumTotalVolume ?: throw Util.missingProperty("sum_total_volume",
                        "sum_total_volume", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeSeriesResponse.TimeSeriesEntry?) {
        if (value == null) {
            // Nulls are never written here either. Wrap with nullSafe() for nullable output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all five names in this fixed order.
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("sum_average_sale")
        doubleAdapter.toJson(writer, value.sumAverageSale)
        writer.name("sum_floor_price")
        doubleAdapter.toJson(writer, value.sumFloorPrice)
        writer.name("sum_number_of_sales")
        intAdapter.toJson(writer, value.sumNumberOfSales)
        writer.name("sum_total_volume")
        intAdapter.toJson(writer, value.sumTotalVolume)
        writer.endObject()
    }
}
