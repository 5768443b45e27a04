/*
 * Reads and writes AuthorResponse JSON objects with Moshi, sharing one string adapter across all
 * three fields. The constructor has no defaults, so no bit mask or reflection is needed: an absent
 * key simply leaves its local null.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "link")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): AuthorResponse {
        reader.beginObject()
        var name: String? = null
        var imageUrl: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped whole, including any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps its last value; an explicit null and a missing key give the
                // same result.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AuthorResponse(
            name = name,
            imageUrl = imageUrl,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written in declaration order, even when their values are null.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the string: 21 prefix characters, 14 for the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AuthorResponse").append(')')
    }
}
