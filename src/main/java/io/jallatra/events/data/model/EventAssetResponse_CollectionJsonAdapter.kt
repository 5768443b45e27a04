/*
 * Reads and writes EventAssetResponse.Collection as a JSON object with one optional key, name.
 * Every input object yields a value. An absent key, a JSON null or an empty object all give a
 * Collection whose name is null, and unrelated keys are skipped.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventAssetResponse_CollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventAssetResponse.Collection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): EventAssetResponse.Collection {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, unlike for required fields, since name is
                    // declared nullable.
                    name = nameAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return EventAssetResponse.Collection(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventAssetResponse.Collection?) {
        // Writing a null Collection directly throws; the message points to nullSafe for that case.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EventAssetResponse.Collection")
            .append(')') }
}
