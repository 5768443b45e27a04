package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class WalletResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletResponse>() {

    /**
     * This order differs from the request model (isHidden comes before isProvenOwnership), and the
     * when branch indices below follow this list, not the property order.
     */
    private val options = JsonReader.Options.of(
        "address",
        "created_at",
        "label",
        "isHidden",
        "isProvenOwnership",
        "isAlertEnabled",
        "isOwnedCollectionAlertsEnabled"
    )

    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * OffsetDateTime is not one of Moshi's built-in types, so the Moshi passed in must supply an
     * adapter for it or construction fails here.
     */
    private val createdAtAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "created_at")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHidden")

    override fun toString() = "GeneratedJsonAdapter(WalletResponse)"

    /**
     * Only address and created_at are enforced. The optional fields stay null whether they are
     * absent or explicitly null, so no default mask is needed.
     */
    override fun fromJson(reader: JsonReader): WalletResponse {
        var address: String? = null
        var createdAt: OffsetDateTime? = null
        var label: String? = null
        var isHidden: Boolean? = null
        var isProvenOwnership: Boolean? = null
        var isAlertEnabled: Boolean? = null
        var isOwnedCollectionAlertsEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> address = addressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)

                1 -> createdAt = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created_at", "created_at", reader)

                2 -> label = labelAdapter.fromJson(reader)
                3 -> isHidden = booleanAdapter.fromJson(reader)
                4 -> isProvenOwnership = booleanAdapter.fromJson(reader)
                5 -> isAlertEnabled = booleanAdapter.fromJson(reader)
                6 -> isOwnedCollectionAlertsEnabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WalletResponse(
            address = address
                ?: throw Util.missingProperty("address", "address", reader),
            createdAt = createdAt
                ?: throw Util.missingProperty("created_at", "created_at", reader),
            label = label,
            isHidden = isHidden,
            isProvenOwnership = isProvenOwnership,
            isAlertEnabled = isAlertEnabled,
            isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("created_at")
        // created_at is written through the same adapter that reads it, so the text format
        // round-trips only as far as that adapter allows.
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.name("isProvenOwnership")
        booleanAdapter.toJson(writer, value.isProvenOwnership)
        writer.name("isAlertEnabled")
        booleanAdapter.toJson(writer, value.isAlertEnabled)
        writer.name("isOwnedCollectionAlertsEnabled")
        booleanAdapter.toJson(writer, value.isOwnedCollectionAlertsEnabled)
        writer.endObject()
    }
}
