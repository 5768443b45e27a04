package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Only marketplace_id and name are required. Missing nullable keys become null, and asset_url
 * alone goes through its default.
 */
class MarketplaceDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketplaceDataResponse>() {
    /**
     * The index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("marketplace_id", "name",
        "marketplace_collection_id", "collection_url", "floor_price", "asset_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "marketplace_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "marketplace_collection_id")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "floor_price")

    @Volatile
    private var constructorRef: Constructor<MarketplaceDataResponse>? = null
    override fun fromJson(reader: JsonReader): MarketplaceDataResponse {
        var marketplace_id: String? = null
        var name: String? = null
        var marketplace_collection_id: String? = null
        var collection_url: String? = null
        var floor_price: Double? = null
        var asset_url: String? = null
        // Bit 5 tracks asset_url, the sixth parameter. It is cleared on read, so a bit still set
        // asks for the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    marketplace_id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketplace_id", "marketplace_id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> marketplace_collection_id = nullableStringAdapter.fromJson(reader)
                3 -> collection_url = nullableStringAdapter.fromJson(reader)
                // The boxed Double adapter is used, so an explicit JSON null is accepted here.
                4 -> floor_price = nullableDoubleAdapter.fromJson(reader)
                5 -> {
                    asset_url = nullableStringAdapter.fromJson(reader)
                    // -1 and not(1 shl 5) = -33 = 0xffffffdf. The bit is cleared for an explicit
                    // null too.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // asset_url was present, so the constructor is called directly.
        if (mask0 == 0xffffffdf.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MarketplaceDataResponse(
                marketplaceId = marketplace_id ?: throw Util.missingProperty("marketplace_id",
                    "marketplace_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                marketplaceCollectionId = marketplace_collection_id,
                collectionUrl = collection_url,
                floorPrice = floor_price,
                assetUrl = asset_url
            )
        } else {
            // Parameter types mirror the declaration: four Strings, a boxed Double, a String, then
            // the mask int and the marker.
            val localConstructor: Constructor<MarketplaceDataResponse> = this.constructorRef ?: MarketplaceDataResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // This path runs only when asset_url is missing. Its default is null, so the result
            // matches what an explicit null would give.
            return localConstructor.newInstance(
                marketplace_id ?: throw Util.missingProperty("marketplace_id", "marketplace_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                marketplace_collection_id,
                collection_url, floor_price, asset_url, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarketplaceDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("marketplace_id")
        stringAdapter.toJson(writer, value_.marketplaceId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("marketplace_collection_id")
        nullableStringAdapter.toJson(writer, value_.marketplaceCollectionId)
        writer.name("collection_url")
        nullableStringAdapter.toJson(writer, value_.collectionUrl)
        writer.name("floor_price")
        // Whether a null floor_price is written depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.floorPrice)
        writer.name("asset_url")
        nullableStringAdapter.toJson(writer, value_.assetUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketplaceDataResponse)"
    }
}
