/*
 * Converts TelriTixResponse.Url to and from a JSON object with the optional string keys provider
 * and link, using one nullable String adapter for both. fromJson accepts keys in any order and
 * returns a Url even for an empty object, with both fields null.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelriTixResponse_UrlJsonAdapter(moshi: Moshi) :
    JsonAdapter<TelriTixResponse.Url>() {
    val options: JsonReader.Options = JsonReader.Options.of("provider", "link")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): TelriTixResponse.Url {
        var provider: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is provider and 1 is link, as listed in options; -1 marks an unknown key,
            // whose name and value are both skipped.
            when (reader.selectName(options)) {
                0 -> provider = stringAdapter.fromJson(reader)

                1 -> link = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TelriTixResponse.Url(
            provider = provider,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelriTixResponse.Url?) {
        if (value_ == null) {
            // Both keys are written only for a non-null Url; callers that need JSON null must use
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "TelriTixResponse.Url" + 1 for ')'.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TelriTixResponse.Url")
        append(')')
    }
}
