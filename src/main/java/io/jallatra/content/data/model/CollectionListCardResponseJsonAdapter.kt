/*
 * Converts CollectionListCardResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys and hands each value to a field adapter that was obtained once from the Moshi
 * instance at construction. It builds the response only after the closing brace. toJson writes the
 * same five keys in a fixed order. Children entries are parsed by whatever adapter Moshi supplies
 * for that type.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectionListCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionListCardResponse>() {
    /**
     * Positions in this list are the indexes selectName returns, so their order must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon",
        "numberVisible", "children")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "numberVisible")

    private val listOfChildrenAdapter: JsonAdapter<List<CollectionListCardResponse.Children>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CollectionListCardResponse.Children::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): CollectionListCardResponse {
        var title: String? = null
        var subtitle: String? = null
        var icon: String? = null
        // Kept nullable so an absent key can be told apart from a read value and replaced by the
        // default at the end.
        var numberVisible: Int? = null
        var children: List<CollectionListCardResponse.Children>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                // A key present with JSON null fails here, while an absent key falls back to the
                // default; a repeated key simply overwrites the earlier value.
                3 -> numberVisible = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberVisible", "numberVisible", reader)
                4 -> children = listOfChildrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These fallbacks mirror the constructor defaults, so {"title":"A"} yields numberVisible 5
        // and no children; change both places together.
        return CollectionListCardResponse(
            title = title,
            subtitle = subtitle,
            icon = icon,
            numberVisible = numberVisible ?: 5,
            children = children ?: emptyList()
        )
    }

    /**
     * Rejects a null response outright; the keys written match those fromJson reads, so the output
     * can be read back.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionListCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("numberVisible")
        intAdapter.toJson(writer, value_.numberVisible)
        writer.name("children")
        listOfChildrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionListCardResponse)"
}
