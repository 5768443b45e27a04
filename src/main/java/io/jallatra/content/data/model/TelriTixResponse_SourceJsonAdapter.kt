/*
 * Reads and writes TelriTixResponse.Source as a JSON object with five string fields by streaming
 * tokens through JsonReader and JsonWriter. fromJson stores each field in a local as its key
 * appears, in any order, and builds the object only after endObject has consumed the closing
 * brace. toJson writes the keys back in a fixed order. Only name is required; the other four
 * fields share one nullable String adapter.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TelriTixResponse_SourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<TelriTixResponse.Source>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("name", "username", "imageUrl", "link", "type")

    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    val usernameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): TelriTixResponse.Source {
        var name: String? = null
        var username: String? = null
        var imageUrl: String? = null
        var link: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here, while a missing name fails later at
                // construction; a repeated key overwrites the earlier value.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                1 -> username = usernameAdapter.fromJson(reader)

                2 -> imageUrl = usernameAdapter.fromJson(reader)

                3 -> link = usernameAdapter.fromJson(reader)

                4 -> type = usernameAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys give -1; both the name and its value must be skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing optional key and an explicit null both leave its field null.
        return TelriTixResponse.Source(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            username = username,
            imageUrl = imageUrl,
            link = link,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelriTixResponse.Source?) {
        // An object cannot be written from null; nullSafe wraps this adapter so that it emits JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("username")
        usernameAdapter.toJson(writer, value_.username)
        writer.name("imageUrl")
        usernameAdapter.toJson(writer, value_.imageUrl)
        writer.name("link")
        usernameAdapter.toJson(writer, value_.link)
        writer.name("type")
        usernameAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for "TelriTixResponse.Source" + 1 for ')'.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TelriTixResponse.Source")
        append(')')
    }
}
