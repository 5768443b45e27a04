/*
 * Reads and writes the object holding "isEnabled" and "wallets", and delegates the list to the
 * adapter Moshi supplies for Data.Wallet. fromJson records in a bit mask which keys it has seen.
 * If both were seen, it calls the constructor with both values. If any key was absent, it
 * reflectively calls the constructor that also takes the mask, so the class applies its own
 * defaults. The reflected constructor is cached in constructorRef after its first lookup.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WalletAlertsResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletAlertsResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "wallets")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isEnabled")

    private val listOfWalletAdapter: JsonAdapter<List<WalletAlertsResponse.Data.Wallet>> =
        moshi.adapter<List<WalletAlertsResponse.Data.Wallet>>(Types.newParameterizedType(List::class.java,
            WalletAlertsResponse.Data.Wallet::class.java), emptySet(), "wallets")

    @Volatile
    private var constructorRef:
            Constructor<WalletAlertsResponse.Data>? = null

    public override fun fromJson(reader: JsonReader): WalletAlertsResponse.Data {
        var localIsEnabled: Boolean? = null
        var localWallets: List<WalletAlertsResponse.Data.Wallet>? = null
        // Every bit starts set, meaning "use the default". Bit 0 stands for isEnabled and bit 1
        // for wallets, and each is cleared once its key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so a JSON null for isEnabled is kept as null
                    // and passed on, whereas wallets rejects null.
                    localIsEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    localWallets = listOfWalletAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wallets", "wallets",
                                    reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read the mask is -1 and ~1 and ~2 = 0xfffffffc (-4). With only wallets
        // read it is 0xfffffffd (-3), which takes the reflective branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WalletAlertsResponse.Data(
                    localIsEnabled,
                    localWallets!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WalletAlertsResponse.Data> =
                    this.constructorRef ?:
                    WalletAlertsResponse.Data::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            List::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The arguments are the two values (null for an absent key), the mask telling the
            // constructor which parameters take defaults, and a null marker argument.
            localConstructor.newInstance(
                    localIsEnabled,
                    localWallets,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: WalletAlertsResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("wallets")
        listOfWalletAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }

    /**
     * 47 equals the label length: 22 characters of wrapper plus 25 of type name.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WalletAlertsResponse.Data").append(')')
    }
}
