/*
 * Reads and writes one request wallet: a required address plus five optional fields that are null
 * by default. fromJson records in a bit mask which optional keys appeared. When all five appeared
 * it calls the normal constructor. Otherwise it calls Kotlin's default-argument constructor, found
 * by reflection and cached in constructorRef, so absent fields take their declared defaults.
 * toJson writes all six keys in declaration order.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletRequest_WalletJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletRequest.Wallet>() {

    private val options =
        JsonReader.Options.of(
            "address",
            "label",
            "isProvenOwnership",
            "isHidden",
            "isAlertEnabled",
            "isOwnedCollectionAlertsEnabled"
        )

    private val addressAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "address")
    private val labelAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * One nullable Boolean adapter is shared by the four flag fields; javaObjectType asks for the
     * boxed type, so a JSON null reads as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isProvenOwnership")
    /**
     * Cached reflective constructor. Two threads that both find it null just look it up twice and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WalletRequest.Wallet>? = null

    override fun toString() = "GeneratedJsonAdapter(WalletRequest.Wallet)"

    override fun fromJson(reader: JsonReader): WalletRequest.Wallet {
        var address: String? = null
        var label: String? = null
        var isProvenOwnership: Boolean? = null
        var isHidden: Boolean? = null
        var isAlertEnabled: Boolean? = null
        var isOwnedCollectionAlertsEnabled: Boolean? = null
        // A cleared bit marks a parameter that was present in the JSON; set bits take the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // address is the only non-null field, so a JSON null throws here. Its bit 0 is
                // never cleared because it has no default.
                0 -> address = addressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)

                1 -> {
                    label = labelAdapter.fromJson(reader)
                    // Each optional field clears the bit of its parameter position: label is 0x2,
                    // and the flags are 0x4 through 0x20. An explicit JSON null still clears the
                    // bit, so the field becomes null instead of taking its default.
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    isProvenOwnership = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isHidden = booleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    isAlertEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    isOwnedCollectionAlertsEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x3e means bits 1 to 5 are all cleared, which happens only when every optional key was
        // present. For example, JSON with only address and label leaves mask = ~0x2, so the
        // default constructor runs with bits 0x4 to 0x20 still set.
        if (mask == 0x3e.inv()) {
            return WalletRequest.Wallet(
                address = address
                    ?: throw Util.missingProperty("address", "address", reader),
                label = label,
                isProvenOwnership = isProvenOwnership,
                isHidden = isHidden,
                isAlertEnabled = isAlertEnabled,
                isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled
            )
        } else {
            // This parameter list mirrors the default-argument constructor: the six fields, then
            // the Int mask, then the marker type. It must change whenever Wallet's fields change.
            val localConstructor: Constructor<WalletRequest.Wallet> =
                constructorRef
                    ?: WalletRequest.Wallet::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // A missing address is checked before the reflective call, so it fails through
            // missingProperty; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                address
                    ?: throw Util.missingProperty("address", "address", reader),
                label,
                isProvenOwnership,
                isHidden,
                isAlertEnabled,
                isOwnedCollectionAlertsEnabled,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletRequest.Wallet?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("isProvenOwnership")
        booleanAdapter.toJson(writer, value.isProvenOwnership)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.name("isAlertEnabled")
        booleanAdapter.toJson(writer, value.isAlertEnabled)
        writer.name("isOwnedCollectionAlertsEnabled")
        booleanAdapter.toJson(writer, value.isOwnedCollectionAlertsEnabled)
        writer.endObject()
    }
}
