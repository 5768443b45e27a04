/*
 * Converts UsernameValidateResponse.Data to and from JSON. code and username are required and
 * non-null, ownershipMethods may be null or absent, and message has a default. fromJson reads
 * every key, tracks in mask whether message appeared, and then checks the required fields. It
 * builds the object through either the plain constructor or a reflective defaults-aware one cached
 * in constructorRef. toJson writes all four keys in a fixed order.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsernameValidateResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameValidateResponse.Data>() {
    /**
     * Filled on the first fromJson call that takes the defaults path and reused afterwards.
     * Volatile makes the cached lookup visible across threads.
     */
    @Volatile
    var constructorRef: Constructor<UsernameValidateResponse.Data>? = null

    val options: JsonReader.Options = JsonReader.Options.of("code", "username", "ownershipMethods", "message")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Parameterized as List<String>, so each array element is read and written as a string.
     */
    val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ownershipMethods")
    val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(UsernameValidateResponse.Data)") }

    override fun fromJson(reader: JsonReader): UsernameValidateResponse.Data {
        reader.beginObject()
        // A still-set bit 8 means "message" was absent and takes its default
        var mask = -1
        var code: String? = null
        var username: String? = null
        var ownershipMethods: List<String>? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader))
                1 -> username = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader))
                // ownershipMethods has no mask bit because it has no default, so absent and null
                // both leave it null.
                2 -> ownershipMethods = listAdapter.fromJson(reader)
                3 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with only bit 8 cleared, meaning message was present. If message was absent,
        // the mask stays -1 and the reflective constructor supplies its default.
        if (mask == -9) {
            return UsernameValidateResponse.Data(code ?: throw Util.missingProperty("code", "code", reader), username ?: throw Util.missingProperty("username", "username", reader), ownershipMethods, message)
        }
        val constructor = constructorRef ?: UsernameValidateResponse.Data::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // The required-field checks repeat here so this path rejects a missing code or username
        // just as the direct one does, with code checked first.
        return constructor.newInstance(code ?: throw Util.missingProperty("code", "code", reader), username ?: throw Util.missingProperty("username", "username", reader), ownershipMethods, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UsernameValidateResponse.Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("ownershipMethods")
        listAdapter.toJson(writer, value.ownershipMethods)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
