/*
 * Reads and writes TokenResponse as a JSON object with one required "data" key. It delegates the
 * nested object to the Moshi adapter for TokenResponse.Data, which in turn uses the profile
 * adapter. Errors inside the nested object surface from the dataAdapter call, before this method
 * checks for a missing key.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<TokenResponse.Data> = moshi.adapter(
        TokenResponse.Data::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): TokenResponse {
        var data: TokenResponse.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull; a non-null nested object with a bad
                // field throws from dataAdapter itself.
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
        // This is reached only after endObject, so trailing unknown keys are consumed before a
        // missing "data" is reported.
        return TokenResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 35 = 21 for the prefix + 13 for "TokenResponse" + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }
}
