/*
 * Reads and writes the JSON object for UsernameClaimRequest.OwnershipMethod, which holds two
 * required strings, accessToken and method. fromJson walks the object's keys once, matches each
 * against the options table by index, and reads every value through the shared string adapter. It
 * builds the object only after endObject. toJson writes both fields in a fixed order with that
 * same adapter.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsernameClaimRequest_OwnershipMethodJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameClaimRequest.OwnershipMethod>() {

    /**
     * Index order here fixes the branches in fromJson: 0 is accessToken and 1 is method.
     */
    val options: JsonReader.Options = JsonReader.Options.of("accessToken", "method")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(UsernameClaimRequest.OwnershipMethod)") }

    override fun fromJson(reader: JsonReader): UsernameClaimRequest.OwnershipMethod {
        reader.beginObject()
        var accessToken: String? = null
        var method: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once. A key that is absent altogether is
                // caught only after the loop.
                0 -> accessToken = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader))
                1 -> method = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object lacked either key, construction fails and names the first missing one,
        // with accessToken checked before method.
        return UsernameClaimRequest.OwnershipMethod(accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader), method ?: throw Util.missingProperty("method", "method", reader))
    }


    override fun toJson(writer: JsonWriter, value: UsernameClaimRequest.OwnershipMethod?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.endObject()
    }

}
