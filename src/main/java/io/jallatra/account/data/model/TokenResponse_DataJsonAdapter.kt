/*
 * Converts TokenResponse.Data to and from a JSON object with a required "accessToken" string and a
 * required "profile" object. fromJson scans keys in any order and fills two nullable locals. Only
 * after the closing brace does it turn absent ones into missing-property errors. toJson always
 * writes accessToken first, then profile. The profile object goes to the Moshi adapter for
 * TokenResponse.Data.Profile, which enforces that object's own required fields.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TokenResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse.Data>() {
    /**
     * Index 0 is accessToken, 1 is profile, and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "profile")

    private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )

    private val profileAdapter: JsonAdapter<TokenResponse.Data.Profile> = moshi.adapter(
        TokenResponse.Data.Profile::class.java,
        emptySet(),
        "profile"
    )

    override fun fromJson(reader: JsonReader): TokenResponse.Data {
        var accessToken: String? = null
        var profile: TokenResponse.Data.Profile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once and names accessToken; a later duplicate key replaces
                // the stored token.
                0 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken", "accessToken", reader
                )
                1 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "profile", "profile", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object missing both keys reports accessToken.
        return TokenResponse.Data(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        accessTokenAdapter.toJson(writer, value.accessToken)
        writer.name("profile")
        profileAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

    /**
     * 40 = 21 for the prefix + 18 for "TokenResponse.Data" + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TokenResponse.Data").append(')')
    }
}
