/*
 * Reads and writes the wallet-list wrapper, whose only key, wallets, is optional; each element is
 * handed to the WalletResponse adapter.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalletsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletsResponse>() {

    private val options = JsonReader.Options.of("wallets")

    private val walletsAdapter: JsonAdapter<List<WalletResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WalletResponse::class.java), emptySet(), "wallets"
    )

    override fun toString() = "GeneratedJsonAdapter(WalletsResponse)"

    override fun fromJson(reader: JsonReader): WalletsResponse {
        var wallets: List<WalletResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the request wrapper, a JSON null or a missing wallets key is accepted
                // here and leaves wallets null. An element that fails to parse still throws from
                // the element adapter.
                0 -> wallets = walletsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalletsResponse(
            wallets = wallets,
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletsResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("wallets")
        // A null list is passed to the list adapter, which writes it as JSON null, subject to the
        // writer's serializeNulls setting.
        walletsAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }
}
