/*
 * Reads and writes ListingsResponse as a JSON object with one required key, data, whose contents
 * go to the adapter Moshi supplies for ListingsResponse.Data. Any other key is skipped on read.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<ListingsResponse.Data> = moshi.adapter(ListingsResponse.Data::class.java,
        emptySet(), "data")

    /**
     * Fails with JsonDataException when data is JSON null (unexpectedNull) or absent
     * (missingProperty). If the data key is repeated, the last value is kept.
     */
    override fun fromJson(reader: JsonReader): ListingsResponse {
        var data_: ListingsResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        return ListingsResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes exactly one key and leaves all nested encoding to dataAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: ListingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListingsResponse)"
    }
}
