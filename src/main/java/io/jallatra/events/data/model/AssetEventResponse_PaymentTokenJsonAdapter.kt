/*
 * Reads and writes AssetEventResponse.PaymentToken as a JSON object whose only recognized key is
 * symbol, which must be a non-null string. Reading skips unknown keys, and writing emits only the
 * symbol key.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AssetEventResponse_PaymentTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetEventResponse.PaymentToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("symbol")

    private val symbolAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "symbol")

    override fun toString(): String = "GeneratedJsonAdapter(AssetEventResponse.PaymentToken)"

    override fun fromJson(reader: JsonReader): AssetEventResponse.PaymentToken {
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not symbol, so its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    symbol = symbolAdapter.fromJson(reader)
                    // A symbol given as JSON null fails here at once. An object without the key
                    // reaches the Elvis operator below and fails with missingProperty, so both
                    // cases throw rather than produce a token.
                    if (symbol == null) {
                        throw unexpectedNull("symbol", "symbol", reader)
                    }
                }
            }
        }
        reader.endObject()
        return AssetEventResponse.PaymentToken(
            symbol = symbol ?: throw missingProperty("symbol", "symbol", reader)
        )
    }

    /**
     * Passing null throws; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AssetEventResponse.PaymentToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol")
        symbolAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }
}
