/*
 * Reads and writes one wallet entry: an "owner" string, a list of per-chain totals and a list of
 * token balances. The lists go to adapters Moshi builds for List<BalanceResponse.Total> and
 * List<BalanceResponse.Wallet.Balance>. As a result, the same Total element type is decoded for
 * both the top-level and the per-wallet totals. All three keys are required: nulls fail when read,
 * and absent keys fail after the object closes.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BalanceResponse_WalletJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceResponse.Wallet>() {
    /**
     * Each name's position is the number selectName returns and the when branches below use: 0 is
     * owner, 1 is totals, 2 is balances.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("owner", "totals", "balances")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "owner")

    /**
     * The element type is BalanceResponse.Total, the same one used for the top-level totals list.
     */
    private val totalsAdapter: JsonAdapter<List<BalanceResponse.Total>> =
        moshi.adapter<List<BalanceResponse.Total>>(Types.newParameterizedType(List::class.java,
            BalanceResponse.Total::class.java), emptySet(), "totals")

    private val balancesAdapter: JsonAdapter<List<BalanceResponse.Wallet.Balance>> =
        moshi.adapter<List<BalanceResponse.Wallet.Balance>>(Types.newParameterizedType(List::class.java,
            BalanceResponse.Wallet.Balance::class.java), emptySet(), "balances")

    public override fun fromJson(reader: JsonReader): BalanceResponse.Wallet {
        var localOwner: String? = null
        var localTotals: List<BalanceResponse.Total>? = null
        var localBalances: List<BalanceResponse.Wallet.Balance>? = null
        reader.beginObject()
        // The loop ends at the closing brace. Each value must be fully consumed by its adapter or
        // by the skip calls, or the next selectName would start mid-value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> localOwner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
                        "owner", reader)
                1 -> localTotals = totalsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totals",
                        "totals", reader)
                // An empty list is accepted, so a wallet with no balances passes this check.
                2 -> localBalances = balancesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balances",
                        "balances", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order owner, totals, balances, so the first absent one
        // is the one reported.
        return BalanceResponse.Wallet(
            owner = localOwner ?: throw Util.missingProperty("owner", "owner", reader),
            totals = localTotals ?: throw Util.missingProperty("totals", "totals", reader),
            balances = localBalances ?: throw Util.missingProperty("balances", "balances", reader)
        )
    }

    /**
     * Output key order is fixed as owner, totals, balances, whatever the input order was.
     */
    public override fun toJson(writer: JsonWriter, value: BalanceResponse.Wallet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("owner")
        stringAdapter.toJson(writer, value.owner)
        writer.name("totals")
        totalsAdapter.toJson(writer, value.totals)
        writer.name("balances")
        balancesAdapter.toJson(writer, value.balances)
        writer.endObject()
    }

    /**
     * 44 is the label length: 22 characters of wrapper plus 22 for the type name.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BalanceResponse.Wallet").append(')')
    }
}
