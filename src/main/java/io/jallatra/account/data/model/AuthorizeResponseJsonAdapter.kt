/*
 * Converts an AuthorizeResponse to and from a JSON object with a single required "data" key, and
 * hands the nested value to the Moshi adapter for AuthorizeResponse.Data. While reading, it stores
 * the value in a local variable as it scans names. It builds the object only after the closing
 * brace is consumed, so a missing or null "data" raises a Moshi data exception instead of yielding
 * a partial object.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AuthorizeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorizeResponse>() {
    /**
     * Index 0 in this table is "data"; selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AuthorizeResponse.Data> = moshi.adapter(
        AuthorizeResponse.Data::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): AuthorizeResponse {
        var data: AuthorizeResponse.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value, so the last one wins.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthorizeResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(AuthorizeResponse)": 21 for the
     * prefix, 17 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthorizeResponse").append(')')
    }
}
