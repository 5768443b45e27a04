/*
 * Maps the top-level search reply to and from JSON, and hands the data object to Moshi's adapter
 * for SearchResponse.Data. Any key other than data is skipped. data must appear and be non-null,
 * or fromJson throws.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<SearchResponse.Data> =
        moshi.adapter(SearchResponse.Data::class.java, emptySet(), "data")


    override fun fromJson(reader: JsonReader): SearchResponse = reader.run {
        var data_: SearchResponse.Data? = null
        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                // The nested adapter consumes the whole data object, including its collections,
                // before the loop reads the next key.
                0 -> data_ = dataAdapter.fromJson(this) ?: throw Util.unexpectedNull("data_",
                    "data", this)
            }
        }
        endObject()
        SearchResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", this)
        )
    }

    /**
     * Passing null throws. Callers that want JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
    }
}
