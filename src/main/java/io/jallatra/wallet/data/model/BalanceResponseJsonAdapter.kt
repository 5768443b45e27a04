/*
 * Reads and writes the top-level balance object. Its "totals" and "wallets" lists go to list
 * adapters Moshi builds for BalanceResponse.Total and BalanceResponse.Wallet, which in turn
 * resolve the element adapters. fromJson accepts keys in any order, skips unknown ones, and
 * requires both lists to be present and non-null. toJson always writes totals before wallets.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BalanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totals", "wallets")

    /**
     * Types.newParameterizedType gives the full List<Total> type so Moshi can pick the element
     * adapter; the bare List class would carry no element type.
     */
    private val totalsAdapter: JsonAdapter<List<BalanceResponse.Total>> =
        moshi.adapter<List<BalanceResponse.Total>>(Types.newParameterizedType(List::class.java,
            BalanceResponse.Total::class.java), emptySet(), "totals")

    private val walletsAdapter: JsonAdapter<List<BalanceResponse.Wallet>> =
        moshi.adapter<List<BalanceResponse.Wallet>>(Types.newParameterizedType(List::class.java,
            BalanceResponse.Wallet::class.java), emptySet(), "wallets")

    public override fun fromJson(reader: JsonReader): BalanceResponse {
        var localTotals: List<BalanceResponse.Total>? = null
        var localWallets: List<BalanceResponse.Wallet>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted; only a null value or an absent key fails.
                0 -> localTotals = totalsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totals",
                        "totals", reader)
                1 -> localWallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets",
                        "wallets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run in argument order, so when both keys are absent the error reports
        // totals.
        return BalanceResponse(
            totals = localTotals ?: throw Util.missingProperty("totals", "totals", reader),
            wallets = localWallets ?: throw Util.missingProperty("wallets", "wallets", reader)
        )
    }

    /**
     * Null is rejected instead of being written as JSON null; the message points to nullSafe for
     * that case.
     */
    public override fun toJson(writer: JsonWriter, value: BalanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totals")
        totalsAdapter.toJson(writer, value.totals)
        writer.name("wallets")
        walletsAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }

    /**
     * 37 is the label length: 22 characters of wrapper plus 15 for the type name.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BalanceResponse").append(')')
    }
}
