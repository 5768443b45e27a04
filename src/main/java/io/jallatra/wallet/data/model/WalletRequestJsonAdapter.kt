/*
 * Reads and writes the request wrapper object. Its single required key, wallets, holds a list that
 * is handed off element by element to the Wallet adapter obtained from Moshi.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletRequest>() {

    private val options = JsonReader.Options.of("wallets")

    /**
     * The parameterized List<WalletRequest.Wallet> type makes Moshi return a list adapter that
     * delegates each element to the Wallet adapter.
     */
    private val walletsAdapter: JsonAdapter<List<WalletRequest.Wallet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WalletRequest.Wallet::class.java), emptySet(), "wallets")

    override fun toString() = "GeneratedJsonAdapter(WalletRequest)"

    override fun fromJson(reader: JsonReader): WalletRequest {
        var wallets: List<WalletRequest.Wallet>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for wallets throws here, while an empty array is accepted and yields
                // an empty list.
                0 -> wallets = walletsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wallets", "wallets", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a wallets key throws through missingProperty, after the object has been
        // fully consumed.
        return WalletRequest(
            wallets = wallets
                ?: throw Util.missingProperty("wallets", "wallets", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("wallets")
        walletsAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }
}
