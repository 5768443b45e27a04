/*
 * Converts an account object to EventAccountResponse and back. It requires a non-null address
 * string and hands the optional user object to the adapter Moshi supplies for
 * EventAccountResponse.User. Reading skips unknown keys, and writing passes both keys to the
 * writer.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class EventAccountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "user")

    /**
     * Non-null string adapter, used only for address.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    private val userAdapter: JsonAdapter<EventAccountResponse.User?> =
            moshi.adapter(EventAccountResponse.User::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(EventAccountResponse)"

    override fun fromJson(reader: JsonReader): EventAccountResponse {
        var address: String? = null
        var user: EventAccountResponse.User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is neither address nor user, so its name and value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    // An address sent as JSON null fails here; an object without address fails
                    // after the loop with missingProperty.
                    if (address == null) {
                        throw unexpectedNull("address", "address", reader)
                    }
                }
                // user stays null when the key is absent or its value is null.
                1 -> user = userAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventAccountResponse(
            address = address ?: throw missingProperty("address", "address", reader),
            user = user
        )
    }

    /**
     * A null account throws rather than writing null; wrap the adapter with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value: EventAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
