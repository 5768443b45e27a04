/*
 * Reads and writes AssetResponse.Collection as a JSON object whose only recognized key is slug,
 * using Moshi's String adapter for the value. fromJson skips any other key together with its
 * value, and toJson writes slug alone.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetResponse_CollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetResponse.Collection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slug")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "slug")

    override fun fromJson(reader: JsonReader): AssetResponse.Collection {
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // slug is non-null, so a JSON null under it throws instead of being stored.
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                    "slug", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If slug never appeared, the local is still null and a missing-property error is raised.
        return AssetResponse.Collection(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetResponse.Collection?) {
        // Null values are refused, so callers that may hold null need this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetResponse.Collection)"
}
