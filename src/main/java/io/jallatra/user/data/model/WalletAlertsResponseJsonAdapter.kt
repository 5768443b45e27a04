/*
 * Reads and writes the JSON wrapper object whose only recognised key is "data", and hands the
 * nested value to the adapter Moshi supplies for WalletAlertsResponse.Data. fromJson scans the
 * keys, skips unknown ones, and builds the response only after the object closes. toJson writes
 * the one key back.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletAlertsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletAlertsResponse>() {
    /**
     * selectName returns 0 for "data" and -1 for any other key, which the when branches below rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<WalletAlertsResponse.Data> =
        moshi.adapter<WalletAlertsResponse.Data>(WalletAlertsResponse.Data::class.java, emptySet(),
            "data")

    public override fun fromJson(reader: JsonReader): WalletAlertsResponse {
        var localData: WalletAlertsResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value. An explicit JSON null fails
                // here, at once, instead of at the end.
                0 -> localData = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "data" key is detected only after the whole object is consumed, so it throws
        // even when everything else parsed.
        return WalletAlertsResponse(
            data = localData ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: WalletAlertsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 42 is exactly the label length: 21 characters for the prefix, 20 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WalletAlertsResponse").append(')')
    }
}
