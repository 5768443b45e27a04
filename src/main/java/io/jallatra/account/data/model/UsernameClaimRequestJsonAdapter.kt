/*
 * Converts UsernameClaimRequest to and from JSON, where "username" is required and
 * "ownershipMethod" may be left out. fromJson records in a bit mask whether ownershipMethod
 * appeared. If it did, the regular constructor gets both values. If not, the Kotlin
 * default-argument constructor is found by reflection once, kept in a volatile field, and called
 * with the mask so the declared default applies. toJson always writes both names.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class UsernameClaimRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameClaimRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("username", "ownershipMethod")

    private val usernameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    /**
     * Handles the nested object holding the accessToken and method strings.
     */
    private val ownershipMethodAdapter: JsonAdapter<UsernameClaimRequest.OwnershipMethod> =
        moshi.adapter(
            UsernameClaimRequest.OwnershipMethod::class.java,
            emptySet(),
            "ownershipMethod"
        )

    @Volatile
    private var constructorRef: Constructor<UsernameClaimRequest>? = null

    override fun fromJson(reader: JsonReader): UsernameClaimRequest {
        var username: String? = null
        var ownershipMethod: UsernameClaimRequest.OwnershipMethod? = null
        // Set bits mark constructor parameters that fall back to their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
                1 -> {
                    // There is no null check here: an explicit JSON null stores null but still
                    // marks the key as present in the mask.
                    ownershipMethod = ownershipMethodAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), the ownershipMethod slot, so -1 becomes -3. Bit 0,
                    // the username slot, is never cleared because username has no default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means ownershipMethod was present, so no default is needed and plain construction
        // works.
        return if (mask0 == -3) {
            UsernameClaimRequest(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                ownershipMethod = ownershipMethod,
            )
        } else {
            // The parameter types match Kotlin's synthetic default constructor: the declared
            // parameters, then an int mask, then the marker type.
            val localConstructor = this.constructorRef
                ?: UsernameClaimRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    UsernameClaimRequest.OwnershipMethod::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is still -1 here, so bit 1 tells the constructor to use the default null for
            // ownershipMethod; the trailing null fills the marker slot.
            localConstructor.newInstance(
                username ?: throw Util.missingProperty("username", "username", reader),
                ownershipMethod,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UsernameClaimRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        // Written even when ownershipMethod is null; the nested adapter decides what a null value
        // becomes.
        writer.name("ownershipMethod")
        ownershipMethodAdapter.toJson(writer, value.ownershipMethod)
        writer.endObject()
    }

    /**
     * 42 = 21 for the prefix + 20 for "UsernameClaimRequest" + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UsernameClaimRequest").append(')')
    }
}
