package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetResponse_LastSaleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetResponse.LastSale>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_price")

    /**
     * Typed as nullable so a JSON null is stored rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "total_price")

    /**
     * Nothing here is required. A missing or null total_price yields LastSale(null), and an empty
     * object is accepted.
     */
    override fun fromJson(reader: JsonReader): AssetResponse.LastSale {
        var totalPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalPrice = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetResponse.LastSale(
            totalPrice = totalPrice
        )
    }

    /**
     * A null total_price still writes the name. The writer drops the pair unless serializeNulls is
     * on.
     */
    override fun toJson(writer: JsonWriter, value: AssetResponse.LastSale?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_price")
        stringAdapter.toJson(writer, value.totalPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetResponse.LastSale)"
}
