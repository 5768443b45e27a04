/*
 * Reads and writes AssetContractResponse as a JSON object with one address key, handing the string
 * to the String adapter obtained from Moshi. fromJson walks the keys, keeps address and skips
 * every other key along with its value, then builds the response. toJson writes the same single
 * key back.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetContractResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetContractResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    override fun fromJson(reader: JsonReader): AssetContractResponse {
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under address is rejected here rather than stored, because the
                // property is non-null.
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                    "address", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is still null at this point only when the key never appeared, which raises a
        // missing-property error.
        return AssetContractResponse(
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetContractResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetContractResponse)"
}
