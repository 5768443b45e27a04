/*
 * Reads and writes a single wallet object with string "id" and "address" and boolean
 * "isAlertEnabled", all three required. fromJson collects values while walking the keys; it
 * rejects a JSON null at once and a missing key only after the object ends. toJson writes the keys
 * in the order they appear in options, and one string adapter serves both string fields.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class WalletAlertsResponse_Data_WalletJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletAlertsResponse.Data.Wallet>() {
    /**
     * The index order here fixes the branch numbers below: 0 is id, 1 is address, 2 is
     * isAlertEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address",
        "isAlertEnabled")

    /**
     * The name argument is only "id", yet this same adapter also reads address.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isAlertEnabled")

    public override fun fromJson(reader: JsonReader): WalletAlertsResponse.Data.Wallet {
        var localId: String? = null
        var localAddress: String? = null
        var localIsAlertEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys overwrite earlier values, so the last occurrence wins.
                0 -> localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> localAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                2 -> localIsAlertEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAlertEnabled", "isAlertEnabled",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if several keys are missing the error names id
        // first, then address, then isAlertEnabled.
        return WalletAlertsResponse.Data.Wallet(
            id = localId ?: throw Util.missingProperty("id", "id", reader),
            address = localAddress ?: throw Util.missingProperty("address", "address", reader),
            isAlertEnabled = localIsAlertEnabled ?: throw Util.missingProperty("isAlertEnabled",
                "isAlertEnabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: WalletAlertsResponse.Data.Wallet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("isAlertEnabled")
        booleanAdapter.toJson(writer, value.isAlertEnabled)
        writer.endObject()
    }

    /**
     * 54 is the label length: 22 characters of wrapper plus 32 for the type name.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WalletAlertsResponse.Data.Wallet").append(')')
    }
}
