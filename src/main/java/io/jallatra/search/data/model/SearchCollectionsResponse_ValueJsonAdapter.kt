/*
 * Reads and writes the value and type pair of a collection's primaryValue. Both keys are required:
 * a missing key or a JSON null for either one throws, and unknown keys are skipped. Neither field
 * has a default, so no mask or defaults constructor is needed.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchCollectionsResponse_ValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCollectionsResponse.Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

    private val valueAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "value")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): SearchCollectionsResponse.Value = reader.run {
        // Nullable locals let the code after endObject tell an absent key from one that was
        // present.
        var value_: Double? = null
        var type: String? = null
        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> value_ = valueAdapter.fromJson(this) ?: throw Util.unexpectedNull("value__",
                    "value", this)
                1 -> type = typeAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type",
                    this)
            }
        }
        endObject()
        // These checks run after endObject, so an object missing both keys reports value first.
        SearchCollectionsResponse.Value(
            value = value_ ?: throw Util.missingProperty("value__", "value", this),
            type = type ?: throw Util.missingProperty("type", "type", this)
        )
    }

    /**
     * Writes value and then type. A null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SearchCollectionsResponse.Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity 53 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SearchCollectionsResponse.Value").append(')')
    }
}
