/*
 * Reads and writes EventAssetContractResponse as a JSON object with one required string key,
 * address, using a String adapter taken from Moshi at construction. fromJson ignores any other
 * keys and keeps the last address if the key repeats. toJson writes the single key back.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventAssetContractResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventAssetContractResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")

    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "address")

    override fun fromJson(reader: JsonReader): EventAssetContractResponse {
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for address and -1 for any other key, which is skipped with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    // An explicit JSON null for address fails here, while a missing key fails
                    // after the loop with missingProperty, so the two cases report different
                    // errors.
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        return EventAssetContractResponse(
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventAssetContractResponse?) {
        // Writing a null value directly throws; the message points to nullSafe for that case.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EventAssetContractResponse")
            .append(')') }
}
