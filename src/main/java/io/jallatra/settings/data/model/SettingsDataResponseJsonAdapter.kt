/*
 * Reads and writes the outer settings envelope, a JSON object whose one data key holds the object
 * handled by the Data adapter. Reading matches names against a one-entry option table and skips
 * unknown keys with their values. It fails if data is absent or null. Writing emits just that one
 * key.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<SettingsDataResponse.Data> =
        moshi.adapter(SettingsDataResponse.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SettingsDataResponse? {
        var data: SettingsDataResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, before the loop ends, rather than leaving data
                // null.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the object closed without any data key, since a null value already
        // threw inside the loop.
        if (data == null) throw Util.missingProperty("data_", "data", reader)
        return SettingsDataResponse(data!!)
    }

    override fun toJson(writer: JsonWriter, value: SettingsDataResponse?) {
        // A null envelope is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The builder is presized to the exact length of the text it returns.
     */
    override fun toString(): String = buildString("GeneratedJsonAdapter(SettingsDataResponse)".length) {
        append("GeneratedJsonAdapter(").append("SettingsDataResponse").append(')')
    }
}
