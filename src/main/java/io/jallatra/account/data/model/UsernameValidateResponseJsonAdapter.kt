/*
 * Converts UsernameValidateResponse to and from JSON by handling only the outer object. Its data
 * member goes to the adapter Moshi supplies for UsernameValidateResponse.Data. Unknown keys are
 * skipped, and data must appear with a non-null value or fromJson throws.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsernameValidateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameValidateResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("data")
    val dataAdapter: JsonAdapter<UsernameValidateResponse.Data> = moshi.adapter(UsernameValidateResponse.Data::class.java, emptySet(), "data")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(UsernameValidateResponse)") }

    override fun fromJson(reader: JsonReader): UsernameValidateResponse {
        reader.beginObject()
        var data: UsernameValidateResponse.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If data appears more than once, the last value wins, since each match overwrites
                // the local.
                0 -> data = (dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so an object holding only unknown keys is still read
        // through before this fails.
        return UsernameValidateResponse(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: UsernameValidateResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

}
