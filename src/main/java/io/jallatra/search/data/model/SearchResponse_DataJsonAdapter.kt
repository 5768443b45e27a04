/*
 * Maps the data object to and from JSON. Its only field, collections, goes through a Moshi adapter
 * built for List<SearchCollectionsResponse>, which parses each element as a
 * SearchCollectionsResponse. The key is required and may not be null, but an empty array gives an
 * empty list.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collections")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val collectionsAdapter: JsonAdapter<List<SearchCollectionsResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchCollectionsResponse::class.java), emptySet(),
            "collections")

    override fun fromJson(reader: JsonReader): SearchResponse.Data = reader.run {
        var collections: List<SearchCollectionsResponse>? = null
        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                // One bad element, such as a collection without an id, throws and fails the whole
                // list.
                0 -> collections = collectionsAdapter.fromJson(this) ?: throw Util.unexpectedNull("collections", "collections", this)
            }
        }
        endObject()
        SearchResponse.Data(
            collections = collections ?: throw Util.missingProperty("collections", "collections", this)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collections")
        collectionsAdapter.toJson(writer, value.collections)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchResponse.Data").append(')')
    }
}
