/*
 * Reads and writes one total as a pair of strings, "chain" and "balance", both required and both
 * decoded by the same string adapter. Keys may come in any order and unknown keys are skipped. A
 * JSON null fails as soon as it is read, and a missing key fails only after the object closes.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceResponse_TotalJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceResponse.Total>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chain", "balance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "chain")

    public override fun fromJson(reader: JsonReader): BalanceResponse.Total {
        var localChain: String? = null
        var localBalance: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The balance stays a string, so this adapter does no numeric parsing or rounding.
                0 -> localChain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain",
                        "chain", reader)
                1 -> localBalance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                        "balance", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys absent, the error names chain, the first argument checked.
        return BalanceResponse.Total(
            chain = localChain ?: throw Util.missingProperty("chain", "chain", reader),
            balance = localBalance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    /**
     * Writes chain and then balance, whatever order they were read in.
     */
    public override fun toJson(writer: JsonWriter, value: BalanceResponse.Total?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)
        writer.name("balance")
        stringAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    /**
     * 43 is the label length: 22 characters of wrapper plus 21 for the type name.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BalanceResponse.Total").append(')')
    }
}
