package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token_id", "name",
        "image_url", "animation_url", "permalink", "last_sale", "asset_contract", "rarity_rank",
        "traits", "collection")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token_id")

    private val lastSaleAdapter: JsonAdapter<AssetResponse.LastSale> =
        moshi.adapter(AssetResponse.LastSale::class.java, emptySet(), "last_sale")

    private val assetContractAdapter: JsonAdapter<AssetContractResponse?> =
        moshi.adapter(AssetContractResponse::class.java, emptySet(), "asset_contract")

    private val intVAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rarity_rank")

    private val listOfTraitResponseAdapter: JsonAdapter<List<TraitResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TraitResponse::class.java),
            emptySet(), "traits")

    private val collectionAdapter: JsonAdapter<AssetResponse.Collection> =
        moshi.adapter(AssetResponse.Collection::class.java, emptySet(), "collection")

    /**
     * Caches the default-argument constructor. It is volatile so other threads see it once set,
     * and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AssetResponse>? = null
    override fun fromJson(reader: JsonReader): AssetResponse {
        var id: Long? = null
        var tokenId: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var animationUrl: String? = null
        var permalink: String? = null
        var lastSale: AssetResponse.LastSale? = null
        var assetContract: AssetContractResponse? = null
        var rarityRank: Int? = null
        var traits: List<TraitResponse>? = null
        var collection: AssetResponse.Collection? = null
        reader.beginObject()
        // Starts with all bits set. Bit i is cleared when the key for the defaulted parameter at
        // position i arrives, so a bit still set means "use the default".
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown key, which is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    mask = mask and (1).inv()
                }

                1 -> tokenId = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> animationUrl = stringAdapter.fromJson(reader)
                5 -> permalink = stringAdapter.fromJson(reader)
                6 -> lastSale = lastSaleAdapter.fromJson(reader)
                7 -> {
                    assetContract = assetContractAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    rarityRank = intVAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }

                // A JSON null for traits fails here instead of using the default empty list.
                9 -> {
                    traits = listOfTraitResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                        "traits", "traits", reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> collection = collectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc7e has exactly bits 0, 7, 8 and 9 clear. That means every defaulted key (id,
        // asset_contract, rarity_rank, traits) was present, so the plain constructor can run. Bit
        // 9 is cleared only after traits got a non-null value, which the cast relies on.
        if (mask == 0xfffffc7e.toInt()) {
            return AssetResponse(id, tokenId, name, imageUrl, animationUrl, permalink, lastSale,
                assetContract, rarityRank, traits as List<TraitResponse>, collection)
        }
        val localConstructor: Constructor<AssetResponse>? = this.constructorRef
        val localConstructor2: Constructor<AssetResponse>
        if (localConstructor == null) {
            // The default-argument constructor takes the eleven properties, then the mask as a
            // primitive int, then a DefaultConstructorMarker. These parameter types must match the
            // declared property types exactly or the lookup throws.
            val constructor =
                AssetResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, AssetResponse.LastSale::class.java,
                    AssetContractResponse::class.java, Int::class.javaObjectType,
                    List::class.java, AssetResponse.Collection::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            localConstructor2 = constructor
            constructorRef = constructor
        } else {
            localConstructor2 = localConstructor
        }
        // For example, a payload missing only rarity_rank leaves bit 8 set (mask 0xfffffd7e), so
        // the constructor substitutes the default null and ignores the rarityRank argument.
        return localConstructor2.newInstance(id, tokenId, name, imageUrl, animationUrl, permalink,
            lastSale, assetContract, rarityRank, traits, collection, mask, null)
    }

    /**
     * Writes every property in declaration order, including nulls. Whether a null pair appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AssetResponse?) {
        var value = value_
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("token_id")
        stringAdapter.toJson(writer, value.tokenId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("animation_url")
        stringAdapter.toJson(writer, value.animationUrl)
        writer.name("permalink")
        stringAdapter.toJson(writer, value.permalink)
        writer.name("last_sale")
        lastSaleAdapter.toJson(writer, value.lastSale)
        writer.name("asset_contract")
        assetContractAdapter.toJson(writer, value.assetContract)
        writer.name("rarity_rank")
        intVAdapter.toJson(writer, value.rarityRank)
        writer.name("traits")
        listOfTraitResponseAdapter.toJson(writer, value.traits)
        writer.name("collection")
        collectionAdapter.toJson(writer, value.collection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetResponse)"
}
