/*
 * Converts the typed number attached to a child row to and from a two-key JSON object. fromJson
 * collects type and value in any order, skipping other keys, and requires both by the closing
 * brace. toJson writes them back in the same order.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionListCardResponse_Children_ValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionListCardResponse.Children.Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Reads the number as a double, so a JSON integer such as 3 comes back as 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "value")

    override fun fromJson(reader: JsonReader): CollectionListCardResponse.Children.Value {
        var type: String? = null
        var value: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // A JSON null for either key fails on read; a duplicate key keeps the later value.
                1 -> value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required with no default, so {"type":"x"} throws missingProperty for
        // value.
        return CollectionListCardResponse.Children.Value(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null Value is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionListCardResponse.Children.Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CollectionListCardResponse.Children.Value)"
}
