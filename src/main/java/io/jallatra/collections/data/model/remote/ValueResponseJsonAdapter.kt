package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ValueResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValueResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("floor", "avg_1d")

    /**
     * Shared by both fields. Values beyond Float range, such as 1e39, become infinite and are
     * rejected unless the reader is lenient.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "floor")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ValueResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ValueResponse {
        var floor: Float? = null
        var avg1d: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here rather than at the final check.
                0 -> floor = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floor",
                        "floor", reader)
                1 -> avg1d = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avg_1d",
                        "avg_1d", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping keeps parsing going when the response gains new fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so a missing floor is reported before a missing avg_1d.
        return ValueResponse(
                floor = floor ?: throw Util.missingProperty("floor", "floor", reader),
                avg1d = avg1d ?: throw Util.missingProperty("avg_1d", "avg_1d", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValueResponse?) {
        // Nulls are never written. Callers needing them wrap with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("floor")
        floatAdapter.toJson(writer, value.floor)
        writer.name("avg_1d")
        floatAdapter.toJson(writer, value.avg1d)
        writer.endObject()
    }
}
