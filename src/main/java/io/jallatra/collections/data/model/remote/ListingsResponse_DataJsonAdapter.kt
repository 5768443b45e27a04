/*
 * Reads and writes the inner data object of a listings reply: a required collections array and a
 * required totalListings integer. The list adapter is requested from Moshi with a parameterized
 * List type, so each array element is decoded by the adapter Moshi provides for
 * ListingsCollectionResponse. A failure in any element fails the whole object. Both keys must be
 * present and non-null, and unknown keys are ignored.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListingsResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<ListingsResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collections",
        "totalListings")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure.
     */
    private val listOfListingsCollectionResponseAdapter: JsonAdapter<List<ListingsCollectionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ListingsCollectionResponse::class.java), emptySet(), "collections")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "totalListings")

    /**
     * An empty array yields an empty list, which is accepted. totalListings is taken as sent and
     * is not compared with the list size.
     */
    override fun fromJson(reader: JsonReader): ListingsResponse.Data {
        var collections: List<ListingsCollectionResponse>? = null
        var totalListings: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    collections = listOfListingsCollectionResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collections", "collections", reader)
                }
                1 -> {
                    totalListings = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalListings", "totalListings", reader)
                }
            }
        }
        reader.endObject()
        return ListingsResponse.Data(
            collections = collections ?: throw Util.missingProperty("collections", "collections",
                reader),
            totalListings = totalListings ?: throw Util.missingProperty("totalListings", "totalListings",
                reader)
        )
    }

    /**
     * Writes collections before totalListings, each through the same adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: ListingsResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collections")
        listOfListingsCollectionResponseAdapter.toJson(writer, value_.collections)
        writer.name("totalListings")
        intAdapter.toJson(writer, value_.totalListings)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListingsResponse.Data)"
    }
}
