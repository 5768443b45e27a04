package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Required: id, asset_contract, token_id, permalink. Nullable: image_url, name, collection. assets
 * has a default.
 */
class EventAssetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventAssetResponse>() {
    /**
     * The indices must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "asset_contract",
        "token_id",
        "image_url",
        "assets",
        "permalink",
        "name",
        "collection"
    )

    /**
     * This is a primitive long adapter, so a JSON null cannot become a value and is rejected in
     * fromJson.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "id")

    /**
     * Unlike the bundle's asset_contract, this one is non-null, so a JSON null is an error.
     */
    private val assetContractAdapter: JsonAdapter<EventAssetContractResponse> =
        moshi.adapter(EventAssetContractResponse::class.java, emptySet(), "asset_contract")

    /**
     * Shared by token_id and permalink, since both are non-null strings.
     */
    private val tokenIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token_id")

    /**
     * Shared by image_url and name, since both are nullable strings.
     */
    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "image_url")

    /**
     * The element type is this adapter's own type, so nested assets are read recursively.
     */
    private val assetsAdapter: JsonAdapter<List<EventAssetResponse>> = moshi.adapter(Types.newParameterizedType
        (List::class.java, EventAssetResponse::class.java), emptySet(), "assets")

    private val collectionAdapter: JsonAdapter<EventAssetResponse.Collection?> =
        moshi.adapter(EventAssetResponse.Collection::class.java, emptySet(), "collection")

    /**
     * Concurrent first calls may each look up the constructor and store it, and either result
     * works.
     */
    @Volatile
    private var constructorRef: Constructor<EventAssetResponse>? = null

    override fun fromJson(reader: JsonReader): EventAssetResponse {
        var id: Long? = null
        var asset_contract: EventAssetContractResponse? = null
        var token_id: String? = null
        var image_url: String? = null
        var assets: List<EventAssetResponse>? = null
        var permalink: String? = null
        var name: String? = null
        var collection: EventAssetResponse.Collection? = null
        // All bits start set, meaning every default applies until its key clears a bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    asset_contract = assetContractAdapter.fromJson(reader)
                    if (asset_contract == null) {
                        throw Util.unexpectedNull("asset_contract", "asset_contract", reader)
                    }
                }
                2 -> {
                    token_id = tokenIdAdapter.fromJson(reader)
                    if (token_id == null) {
                        throw Util.unexpectedNull("token_id", "token_id", reader)
                    }
                }
                3 -> {
                    image_url = imageUrlAdapter.fromJson(reader)
                }
                4 -> {
                    assets = assetsAdapter.fromJson(reader)
                    if (assets == null) {
                        // A null assets value is an error, not a request for the default.
                        throw Util.unexpectedNull("assets", "assets", reader)
                    }
                    // assets is parameter 4, so its bit is 1 shl 4 = 0x10 and the mask becomes -1
                    // and ~16 = -17.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    permalink = tokenIdAdapter.fromJson(reader)
                    if (permalink == null) {
                        throw Util.unexpectedNull("permalink", "permalink",
                            reader)
                    }
                }
                6 -> {
                    name = imageUrlAdapter.fromJson(reader)
                }
                7 -> {
                    collection = collectionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used.
        if (mask0 == -17) {
            // A mask of -17 proves assets was read and non-null, so the cast cannot fail.
            return EventAssetResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                assetContract = asset_contract ?: throw Util.missingProperty("asset_contract", "asset_contract", reader),
                tokenId = token_id ?: throw Util.missingProperty("token_id", "token_id", reader),
                imageUrl = image_url,
                assets = assets as List<EventAssetResponse>,
                permalink = permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
                name = name,
                collection = collection
            )
        } else {
            // Reached only when assets was absent, so this constructor supplies emptyList(). Its
            // signature is the eight parameters, the mask and the marker.
            val localConstructor: Constructor<EventAssetResponse> =
                this.constructorRef
                    ?: EventAssetResponse::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        EventAssetContractResponse::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        EventAssetResponse.Collection::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef =
                            it
                    }
            // Required values throw missingProperty before the reflective call, naming the first
            // missing one in parameter order.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                asset_contract
                    ?: throw Util.missingProperty("asset_contract", "asset_contract", reader),
                token_id ?: throw Util.missingProperty("token_id", "token_id", reader),
                image_url,
                assets,
                permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
                name,
                collection,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventAssetResponse?) {
        // A null value must be handled by a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options. For null fields, serializeNulls
        // decides whether they appear.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("asset_contract")
        assetContractAdapter.toJson(writer, value_.assetContract)
        writer.name("token_id")
        tokenIdAdapter.toJson(writer, value_.tokenId)
        writer.name("image_url")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("assets")
        assetsAdapter.toJson(writer, value_.assets)
        writer.name("permalink")
        tokenIdAdapter.toJson(writer, value_.permalink)
        writer.name("name")
        imageUrlAdapter.toJson(writer, value_.name)
        writer.name("collection")
        collectionAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 18 + 1 = 40 characters.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("EventAssetResponse")
                .append(')') }
    }
}
