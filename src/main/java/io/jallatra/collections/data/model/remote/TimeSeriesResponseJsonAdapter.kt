package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.ZonedDateTime

internal class TimeSeriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeSeriesResponse>() {
    /**
     * selectName returns a position in this list, so branch 0 below means time_series.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time_series")

    /**
     * Built once per adapter. Moshi resolves the key and entry adapters here, so a missing
     * ZonedDateTime adapter fails at construction.
     */
    private val timeSeriesAdapter: JsonAdapter<Map<ZonedDateTime, TimeSeriesResponse.TimeSeriesEntry>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, ZonedDateTime::class.java,
            TimeSeriesResponse.TimeSeriesEntry::class.java),
            emptySet(), "time_series")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TimeSeriesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TimeSeriesResponse {
        var timeSeries: Map<ZonedDateTime, TimeSeriesResponse.TimeSeriesEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once. If the name repeats, the last value wins.
                0 -> timeSeries = timeSeriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_series", "time_series", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra server fields are dropped instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an absent time_series fails only once the whole object is
        // consumed.
        return TimeSeriesResponse(
                timeSeries = timeSeries ?: throw Util.missingProperty("time_series", "time_series", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeSeriesResponse?) {
        if (value == null) {
            // Nulls are never written. Callers needing them wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_series")
        timeSeriesAdapter.toJson(writer, value.timeSeries)
        writer.endObject()
    }
}
