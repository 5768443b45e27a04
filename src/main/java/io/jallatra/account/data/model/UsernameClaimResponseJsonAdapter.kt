/*
 * Converts UsernameClaimResponse to and from JSON by handling only the outer object. Its data
 * member goes to the adapter Moshi supplies for UsernameClaimResponse.Data. fromJson skips any key
 * other than data, and that key must be present and non-null.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsernameClaimResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameClaimResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("data")
    val dataAdapter: JsonAdapter<UsernameClaimResponse.Data> = moshi.adapter(UsernameClaimResponse.Data::class.java, emptySet(), "data")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(UsernameClaimResponse)") }

    override fun fromJson(reader: JsonReader): UsernameClaimResponse {
        reader.beginObject()
        var data: UsernameClaimResponse.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for data is rejected here, so the constructor below always gets a
                // value.
                0 -> data = (dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsernameClaimResponse(data ?: throw Util.missingProperty("data_", "data", reader))
    }

   /**
    * Writing a null top-level value throws, so callers that need nulls must wrap this adapter with
    * nullSafe().
    */
   override fun toJson(writer: JsonWriter, value: UsernameClaimResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

}
