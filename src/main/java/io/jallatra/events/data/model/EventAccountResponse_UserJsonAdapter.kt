/*
 * Converts the user object nested in an account to EventAccountResponse.User and back. Its one
 * key, username, is optional, so an empty object, a missing username and an explicit null all
 * produce a User whose username is null.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EventAccountResponse_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventAccountResponse.User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val usernameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "username")

    override fun toString(): String = "GeneratedJsonAdapter(EventAccountResponse.User)"

    override fun fromJson(reader: JsonReader): EventAccountResponse.User {
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than username is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> username = usernameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventAccountResponse.User(
            username = username
        )
    }

    /**
     * A null user throws; a null username is still written under its key, subject to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: EventAccountResponse.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}
