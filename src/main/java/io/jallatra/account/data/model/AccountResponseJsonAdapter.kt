/*
 * Reads and writes the envelope of an account response with Moshi: an object whose one known
 * field, "data", is read and written through Moshi's adapter for AccountStateData, and whose other
 * fields are skipped.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AccountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AccountStateData> =
        moshi.adapter(AccountStateData::class.java, emptySet(), "data")

    public override fun toString(): String = "GeneratedJsonAdapter(AccountResponse)"

    public override fun fromJson(reader: JsonReader): AccountResponse {
        var data: AccountStateData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "data" throws at once with the field name and reader path; a
                // second "data" name replaces the value read first.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // must both be skipped to reach the next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "data" name fails here as a missing property instead of yielding a
        // response with null data.
        return AccountResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AccountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
