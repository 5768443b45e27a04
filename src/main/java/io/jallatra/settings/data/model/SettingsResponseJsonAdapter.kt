/*
 * Reads and writes the server's settings object, whose four fields are all optional. A missing key
 * or a JSON null leaves that field null, and unknown keys are skipped, so reading fails only on
 * malformed JSON or a value of the wrong type. Three boolean fields share one adapter. Writing
 * names all four keys in declaration order.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsResponse>() {
    /**
     * Entry positions are the indexes selectName returns below, so changing this order means
     * changing the when branches to match.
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
     * javaObjectType asks for the boxed Boolean adapter, which passes a JSON null through as null
     * instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHidingLikelySpam")

    override fun fromJson(reader: JsonReader): SettingsResponse? {
        var displayValueAs: String? = null
        var isHidingLikelySpam: Boolean? = null
        var isWalletAlertEnabled: Boolean? = null
        var isOwnedCollectionAlertsEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index is the key's position in options; for example, isWalletAlertEnabled
            // returns 2. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> displayValueAs = stringAdapter.fromJson(reader)
                1 -> isHidingLikelySpam = booleanAdapter.fromJson(reader)
                2 -> isWalletAlertEnabled = booleanAdapter.fromJson(reader)
                3 -> isOwnedCollectionAlertsEnabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no missing-property check here. Any field never seen keeps its initial null.
        return SettingsResponse(
            displayValueAs = displayValueAs,
            isHidingLikelySpam = isHidingLikelySpam,
            isWalletAlertEnabled = isWalletAlertEnabled,
            isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled,
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayValueAs")
        // For a null field, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, value.displayValueAs)
        writer.name("isHidingLikelySpam")
        booleanAdapter.toJson(writer, value.isHidingLikelySpam)
        writer.name("isWalletAlertEnabled")
        booleanAdapter.toJson(writer, value.isWalletAlertEnabled)
        writer.name("isOwnedCollectionAlertsEnabled")
        booleanAdapter.toJson(writer, value.isOwnedCollectionAlertsEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString("GeneratedJsonAdapter(SettingsResponse)".length) {
        append("GeneratedJsonAdapter(").append("SettingsResponse").append(')')
    }
}
