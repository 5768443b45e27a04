/*
 * Maps ProfileResponse to and from a JSON object with three required keys. All three are read into
 * nullable locals and checked only after the whole object is consumed. The two string fields share
 * one String adapter, and the timestamp goes through the OffsetDateTime adapter found on the Moshi
 * instance. Input keys may come in any order, but output always writes username, ownershipMethod
 * and createdAt in that order.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileResponse>() {
    /**
     * Indexes 0, 1 and 2 follow this order and pick the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "ownershipMethod",
        "createdAt")

    private val usernameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    /**
     * The Moshi instance passed in must be able to supply an adapter for this java.time type, or
     * the lookup fails when this adapter is constructed.
     */
    private val createdAtAdapter: JsonAdapter<java.time.OffsetDateTime> = moshi.adapter(
        java.time.OffsetDateTime::class.java,
        emptySet(),
        "createdAt"
    )

    override fun fromJson(reader: JsonReader): ProfileResponse {
        var username: String? = null
        var ownershipMethod: String? = null
        var createdAt: java.time.OffsetDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
                // Reuses usernameAdapter because ownershipMethod is also a plain String.
                1 -> ownershipMethod = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ownershipMethod", "ownershipMethod", reader
                )
                2 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt", "createdAt", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when both username and createdAt are absent, the error
        // names username.
        return ProfileResponse(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            ownershipMethod = ownershipMethod ?: throw Util.missingProperty("ownershipMethod",
                "ownershipMethod", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        writer.name("ownershipMethod")
        // Uses the same shared String adapter as for username.
        usernameAdapter.toJson(writer, value.ownershipMethod)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * 37 = 21 for the prefix + 15 for "ProfileResponse" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProfileResponse").append(')')
    }
}
