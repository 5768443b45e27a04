/*
 * Reads and writes the outer request object, whose one settings key holds the object handled by
 * the Settings adapter. Unknown keys are skipped with their values. A null settings value throws
 * inside the loop, and an absent key throws after the object closes. Writing emits only the
 * settings key.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings")
    private val settingsAdapter: JsonAdapter<UserSettingsRequest.Settings> =
        moshi.adapter(UserSettingsRequest.Settings::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): UserSettingsRequest? {
        var settings: UserSettingsRequest.Settings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated settings key replaces the earlier value.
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
        // Only an absent key reaches here, since an explicit null already threw above.
        if (settings == null) throw Util.missingProperty("settings", "settings", reader)
        return UserSettingsRequest(settings!!)
    }

    override fun toJson(writer: JsonWriter, value: UserSettingsRequest?) {
        // A null request is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = buildString("GeneratedJsonAdapter(UserSettingsRequest)".length) {
        append("GeneratedJsonAdapter(").append("UserSettingsRequest").append(')')
    }
}
