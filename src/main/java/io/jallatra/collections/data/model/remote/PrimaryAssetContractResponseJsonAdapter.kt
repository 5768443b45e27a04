package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Both fields are required and there are no defaults, so the constructor is always called
 * directly.
 */
class PrimaryAssetContractResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaryAssetContractResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "asset_contract_type")
    /**
     * One String adapter serves both fields; "address" only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    override fun fromJson(reader: JsonReader): PrimaryAssetContractResponse {
        var address: String? = null
        var asset_contract_type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. If a key repeats, the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws unexpectedNull here. A missing key is caught
                    // after endObject by missingProperty.
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    asset_contract_type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("asset_contract_type", "asset_contract_type", reader)
                }
            }
        }
        reader.endObject()
        return PrimaryAssetContractResponse(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            assetContractType = asset_contract_type ?: throw Util.missingProperty("asset_contract_type",
                "asset_contract_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrimaryAssetContractResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("asset_contract_type")
        stringAdapter.toJson(writer, value_.assetContractType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrimaryAssetContractResponse)"
    }
}
