/*
 * Converts the nested Media object of TelriTixResponse to and from JSON with the keys type and
 * url, both nullable.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelriTixResponse_MediaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelriTixResponse.Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    /**
     * This adapter is used for both type and url, since both are nullable Strings.
     */
    private val typeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * No field is required, so an empty object yields Media with type and url both null, and
     * unknown keys are skipped without error.
     */
    override fun fromJson(reader: JsonReader): TelriTixResponse.Media {
        var type: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = typeAdapter.fromJson(reader)

                1 -> url = typeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TelriTixResponse.Media(
            type = type,
            url = url
        )
    }

    /**
     * Both keys are always passed to the writer, type first and then url, in the same order they
     * are read.
     */
    override fun toJson(writer: JsonWriter, value_: TelriTixResponse.Media?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("url")
        typeAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TelriTixResponse.Media").append(')')
    }
}
