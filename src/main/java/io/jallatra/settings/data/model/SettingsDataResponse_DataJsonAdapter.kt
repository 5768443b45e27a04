/*
 * Reads and writes the middle layer of the settings envelope, an object whose one settings key
 * holds the object handled by the SettingsResponse adapter. Unknown keys are skipped with their
 * values. A null settings value fails inside the loop, and an absent one fails after the object
 * closes. Writing emits only the settings key.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDataResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDataResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings")
    private val settingsAdapter: JsonAdapter<SettingsResponse> =
        moshi.adapter(SettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): SettingsDataResponse.Data? {
        var settings: SettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If settings appears twice, the later value replaces the earlier one.
                0 -> settings = settingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an absent key reaches this check, since an explicit null already threw.
        if (settings == null) throw Util.missingProperty("settings", "settings", reader)
        return SettingsDataResponse.Data(settings!!)
    }

    override fun toJson(writer: JsonWriter, value: SettingsDataResponse.Data?) {
        // A null Data is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = buildString("GeneratedJsonAdapter(SettingsDataResponse.Data)".length) {
        append("GeneratedJsonAdapter(").append("SettingsDataResponse.Data").append(')')
    }
}
