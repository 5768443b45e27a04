/*
 * Converts UsernameClaimResponse.Data to and from JSON, where username and message may each be
 * null or missing. fromJson records in a bit mask which keys appeared. It then picks between the
 * plain constructor and a reflective defaults-aware one cached in constructorRef. toJson always
 * writes both keys and passes null values straight to the shared string adapter.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsernameClaimResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameClaimResponse.Data>() {

    /**
     * Volatile, so a constructor looked up on one thread is visible to others once it is stored.
     */
    @Volatile
    var constructorRef: Constructor<UsernameClaimResponse.Data>? = null

    val options: JsonReader.Options = JsonReader.Options.of("username", "message")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(UsernameClaimResponse.Data)") }

    override fun fromJson(reader: JsonReader): UsernameClaimResponse.Data {
        reader.beginObject()
        var username: String? = null
        var message: String? = null
        // Bits still set mark properties absent from the JSON, which then take their defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = stringAdapter.fromJson(reader)
                    // Clearing bit 1 marks username as supplied, even when its value is JSON null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, which means both keys were seen and no default is
        // needed. For example, with only username present the mask is -2, and the reflective path
        // below runs instead.
        if (mask == -4) {
            return UsernameClaimResponse.Data(username, message)
        }
        val constructor = constructorRef ?: UsernameClaimResponse.Data::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // The mask tells the reflective constructor which parameters to replace with their
        // defaults, and the trailing null fills the marker parameter.
        return constructor.newInstance(username, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UsernameClaimResponse.Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

}
