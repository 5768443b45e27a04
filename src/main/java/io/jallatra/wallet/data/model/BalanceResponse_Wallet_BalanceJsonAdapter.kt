/*
 * Reads and writes a wallet balance entry as a JSON object with four required string fields:
 * balance, chain, name and symbol. fromJson walks the object key by key and fills one local per
 * known key. It builds the value only after endObject, so a missing key is reported once the whole
 * object has been read. toJson writes the four keys in the same fixed order every time.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceResponse_Wallet_BalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceResponse.Wallet.Balance>() {

    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this order, and reordering it means renumbering them.
     */
    private val options = JsonReader.Options.of("balance", "chain", "name", "symbol")

    /**
     * One String adapter serves all four fields; the "balance" name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "balance")

    override fun toString() = "GeneratedJsonAdapter(BalanceResponse.Wallet.Balance)"

    override fun fromJson(reader: JsonReader): BalanceResponse.Wallet.Balance {
        var balance: String? = null
        var chain: String? = null
        var name: String? = null
        var symbol: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys fails at once through unexpectedNull, while
                // a repeated key simply overwrites the earlier value.
                0 -> balance =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balance", "balance", reader)
                1 -> chain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chain", "chain", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> symbol = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("symbol", "symbol", reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BalanceResponse.Wallet.Balance(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BalanceResponse.Wallet.Balance?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("balance")
        stringAdapter.toJson(writer, value.balance)
        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }
}
