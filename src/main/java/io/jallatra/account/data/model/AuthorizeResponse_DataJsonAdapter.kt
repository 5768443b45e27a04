/*
 * Reads and writes AuthorizeResponse.Data as an object holding one required string "url", using
 * Moshi's String adapter for the value. Unknown keys are skipped. A JSON null for "url" throws at
 * once, while an object without "url" throws only after endObject, when the result is built.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AuthorizeResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorizeResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): AuthorizeResponse.Data {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This null check covers an explicit JSON null, and it raises before any later key
                // is read.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so the reader stays aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthorizeResponse.Data(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizeResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 44 = 21 for the prefix + 22 for "AuthorizeResponse.Data" + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AuthorizeResponse.Data").append(')')
    }
}
