/*
 * Reads and writes the profile nested in a token reply: a JSON object with a required string
 * "username", boolean "verified" and string "verifiedType". One String adapter serves both string
 * fields, and a primitive boolean adapter serves the flag. fromJson accepts keys in any order and
 * skips all others. Every field must be present and non-null: nulls are checked as each value is
 * read, and absence is checked after the object closes.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TokenResponse_Data_ProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse.Data.Profile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username", "verified",
        "verifiedType")

    private val usernameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    /**
     * Looked up by the primitive boolean class; the value goes through a nullable local so an
     * absent key can be told apart from false.
     */
    private val verifiedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "verified"
    )

    override fun fromJson(reader: JsonReader): TokenResponse.Data.Profile {
        var username: String? = null
        var verified: Boolean? = null
        var verifiedType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
                // A JSON null for verified throws here instead of defaulting to false.
                1 -> verified = verifiedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "verified", "verified", reader
                )
                // verifiedType reuses the String adapter held in usernameAdapter.
                2 -> verifiedType = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "verifiedType", "verifiedType", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"username":"a","verified":true} passes the first two checks and fails here,
        // naming verifiedType.
        return TokenResponse.Data.Profile(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            verified = verified ?: throw Util.missingProperty("verified", "verified", reader),
            verifiedType = verifiedType ?: throw Util.missingProperty("verifiedType",
                "verifiedType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse.Data.Profile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        writer.name("verified")
        verifiedAdapter.toJson(writer, value.verified)
        writer.name("verifiedType")
        usernameAdapter.toJson(writer, value.verifiedType)
        writer.endObject()
    }

    /**
     * 48 = 21 for the prefix + 26 for "TokenResponse.Data.Profile" + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TokenResponse.Data.Profile").append(')')
    }
}
