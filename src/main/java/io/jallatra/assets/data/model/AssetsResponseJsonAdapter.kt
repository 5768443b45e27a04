/*
 * Reads and writes AssetsResponse as a JSON object holding one assets array. The list and its
 * elements are handled by a List<AssetResponse> adapter obtained from Moshi. Any other key is
 * skipped together with its value, and toJson writes assets alone.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssetsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfAssetResponseAdapter: JsonAdapter<List<AssetResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AssetResponse::class.java),
            emptySet(), "assets")

    override fun fromJson(reader: JsonReader): AssetsResponse {
        var assets: List<AssetResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array fails here, while an empty array yields an empty list.
                0 -> assets = listOfAssetResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "assets", "assets", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing assets key raises a missing-property error rather than becoming an empty list,
        // because the property has no default.
        return AssetsResponse(
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        listOfAssetResponseAdapter.toJson(writer, value.assets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsResponse)"
}
