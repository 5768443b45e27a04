/*
 * Reads and writes the four required settings of the request body. Each field starts as a nullable
 * local so its absence can be seen once the object closes. A JSON null for a field throws
 * unexpectedNull during the loop. A key that never appeared throws missingProperty after
 * endObject. Unknown keys are skipped with their values. Writing always emits all four keys in
 * declaration order, and since the fields are non-null, each one carries a value.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsRequest_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsRequest.Settings>() {
    /**
     * The positions here are the indexes handled by the when branches below, so reordering one
     * requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayValueAs",
        "isHidingLikelySpam",
        "isWalletAlertEnabled",
        "isOwnedCollectionAlertsEnabled",
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayValueAs")
    /**
     * javaPrimitiveType asks for Moshi's adapter for primitive boolean. The same adapter instance
     * serves all three boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHidingLikelySpam")

    override fun fromJson(reader: JsonReader): UserSettingsRequest.Settings? {
        var displayValueAs: String? = null
        var isHidingLikelySpam: Boolean? = null
        var isWalletAlertEnabled: Boolean? = null
        var isOwnedCollectionAlertsEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null value fails here rather
                // than later.
                0 -> displayValueAs = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayValueAs", "displayValueAs", reader)
                1 -> isHidingLikelySpam = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isHidingLikelySpam", "isHidingLikelySpam", reader)
                2 -> isWalletAlertEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isWalletAlertEnabled", "isWalletAlertEnabled", reader)
                3 -> isOwnedCollectionAlertsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isOwnedCollectionAlertsEnabled",
                        "isOwnedCollectionAlertsEnabled",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so only the first absent key is reported. For example,
        // with displayValueAs present and both isHidingLikelySpam and isWalletAlertEnabled absent,
        // the error names isHidingLikelySpam.
        if (displayValueAs == null) throw Util.missingProperty("displayValueAs", "displayValueAs", reader)
        if (isHidingLikelySpam == null) throw Util.missingProperty("isHidingLikelySpam", "isHidingLikelySpam", reader)
        if (isWalletAlertEnabled == null) throw Util.missingProperty("isWalletAlertEnabled", "isWalletAlertEnabled", reader)
        if (isOwnedCollectionAlertsEnabled == null) {
            throw Util.missingProperty("isOwnedCollectionAlertsEnabled", "isOwnedCollectionAlertsEnabled", reader)
        }
        // Every local is known non-null here, because each null case threw above.
        return UserSettingsRequest.Settings(
            displayValueAs = displayValueAs!!,
            isHidingLikelySpam = isHidingLikelySpam!!,
            isWalletAlertEnabled = isWalletAlertEnabled!!,
            isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSettingsRequest.Settings?) {
        // A null Settings is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayValueAs")
        stringAdapter.toJson(writer, value.displayValueAs)
        writer.name("isHidingLikelySpam")
        booleanAdapter.toJson(writer, value.isHidingLikelySpam)
        writer.name("isWalletAlertEnabled")
        booleanAdapter.toJson(writer, value.isWalletAlertEnabled)
        writer.name("isOwnedCollectionAlertsEnabled")
        booleanAdapter.toJson(writer, value.isOwnedCollectionAlertsEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString("GeneratedJsonAdapter(UserSettingsRequest.Settings)".length) {
        append("GeneratedJsonAdapter(").append("UserSettingsRequest.Settings").append(')')
    }
}
