/*
 * Converts one child row of a collection list card to and from a JSON object. fromJson reads keys
 * in any order into nullable locals. After the closing brace it checks that the four required
 * strings were seen and fills defaults for the rest. toJson writes all nine keys back in a fixed
 * order. One string adapter serves all four required strings, and one value adapter serves both
 * value fields.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionListCardResponse_ChildrenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionListCardResponse.Children>() {
    /**
     * The index in this list is what selectName returns, so inserting a key means renumbering the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collectionId",
        "collectionIcon", "title", "subtitle", "isVerified", "primaryValue", "secondaryValue",
        "highContrast")

    /**
     * Non-null adapter shared by id, collectionId, collectionIcon and title; a JSON null for any
     * of them is rejected below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A separate nullable adapter used only for subtitle, which may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVerified")

    /**
     * Shared by primaryValue and secondaryValue, neither of which has a fallback value.
     */
    private val nullableValueAdapter:
            JsonAdapter<CollectionListCardResponse.Children.Value?> =
        moshi.adapter(CollectionListCardResponse.Children.Value::class.java, emptySet(), 
            "primaryValue")

    override fun fromJson(reader: JsonReader): CollectionListCardResponse.Children {
        var id: String? = null
        var collectionId: String? = null
        var collectionIcon: String? = null
        var title: String? = null
        var subtitle: String? = null
        var isVerified: Boolean? = null
        var primaryValue: CollectionListCardResponse.Children.Value? = null
        var secondaryValue: CollectionListCardResponse.Children.Value? = null
        var highContrast: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required string that is present but null fails with unexpectedNull, naming the
                // key, at the point it is read.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> collectionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("collectionId", "collectionId", reader)
                2 -> collectionIcon = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("collectionIcon", "collectionIcon", reader)
                3 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                4 -> subtitle = nullableStringAdapter.fromJson(reader)
                // The booleans may be absent but not null: {"isVerified":null} throws, while
                // omitting the key gives false.
                5 -> isVerified = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVerified", "isVerified", reader)
                // A missing key leaves either value field null, which the constructor accepts.
                6 -> primaryValue = nullableValueAdapter.fromJson(reader)
                7 -> secondaryValue = nullableValueAdapter.fromJson(reader)
                8 -> highContrast = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("highContrast", "highContrast", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName runs first and this
                    // then drops the value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here with missingProperty; for example, an object
        // with only id, collectionId and collectionIcon throws for title. isVerified and
        // highContrast fall back to false to match the constructor defaults.
        return CollectionListCardResponse.Children(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            collectionId = collectionId ?: throw Util.missingProperty("collectionId",
                    "collectionId", reader),
            collectionIcon = collectionIcon ?: throw Util.missingProperty("collectionIcon",
                    "collectionIcon", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            isVerified = isVerified ?: false,
            primaryValue = primaryValue,
            secondaryValue = secondaryValue,
            highContrast = highContrast ?: false
        )
    }

    /**
     * A null row is rejected; subtitle and both values go through the nullable adapters, and the
     * rest through the non-null ones.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionListCardResponse.Children?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("collectionId")
        stringAdapter.toJson(writer, value_.collectionId)
        writer.name("collectionIcon")
        stringAdapter.toJson(writer, value_.collectionIcon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("isVerified")
        booleanAdapter.toJson(writer, value_.isVerified)
        writer.name("primaryValue")
        nullableValueAdapter.toJson(writer, value_.primaryValue)
        writer.name("secondaryValue")
        nullableValueAdapter.toJson(writer, value_.secondaryValue)
        writer.name("highContrast")
        booleanAdapter.toJson(writer, value_.highContrast)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionListCardResponse.Children)"
}
