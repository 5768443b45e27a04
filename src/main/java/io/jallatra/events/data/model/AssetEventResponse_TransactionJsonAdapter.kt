/*
 * Maps the transaction object of an asset event to AssetEventResponse.Transaction and back. Every
 * property is nullable, so fromJson accepts any subset of block_hash, from_account and to_account,
 * including an empty object. It builds the result directly with no required-key checks, and it
 * skips unrecognized keys.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AssetEventResponse_TransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetEventResponse.Transaction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("block_hash", "from_account", "to_account")

    private val blockHashAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "block_hash")

    /**
     * One adapter reads both from_account and to_account, since they share a type.
     */
    private val accountAdapter: JsonAdapter<EventAccountResponse?> =
            moshi.adapter(EventAccountResponse::class.java, emptySet(), "from_account")

    override fun toString(): String = "GeneratedJsonAdapter(AssetEventResponse.Transaction)"

    override fun fromJson(reader: JsonReader): AssetEventResponse.Transaction {
        var blockHash: String? = null
        var fromAccount: EventAccountResponse? = null
        var toAccount: EventAccountResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null and an absent key both leave null here, and the two cannot be
                // told apart afterwards.
                0 -> blockHash = blockHashAdapter.fromJson(reader)
                1 -> fromAccount = accountAdapter.fromJson(reader)
                2 -> toAccount = accountAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AssetEventResponse.Transaction(
            blockHash = blockHash,
            fromAccount = fromAccount,
            toAccount = toAccount
        )
    }

    /**
     * Writes all three keys even when their values are null, leaving it to the writer's
     * serializeNulls setting whether null pairs appear. A null transaction throws instead.
     */
    override fun toJson(writer: JsonWriter, value: AssetEventResponse.Transaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block_hash")
        blockHashAdapter.toJson(writer, value.blockHash)
        writer.name("from_account")
        accountAdapter.toJson(writer, value.fromAccount)
        writer.name("to_account")
        accountAdapter.toJson(writer, value.toAccount)
        writer.endObject()
    }
}
