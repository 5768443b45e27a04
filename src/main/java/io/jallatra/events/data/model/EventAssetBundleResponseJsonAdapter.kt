package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes EventAssetBundleResponse. Only "assets" has a constructor default, "permalink"
 * is required, and "asset_contract" and "name" accept null or absence.
 */
class EventAssetBundleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventAssetBundleResponse>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_contract",
        "assets",
        "name",
        "permalink"
    )

    private val assetContractAdapter: JsonAdapter<EventAssetContractResponse?> =
        moshi.adapter(
            EventAssetContractResponse::class.java,
            emptySet(),
            "asset_contract"
        )

    private val assetsAdapter: JsonAdapter<List<EventAssetResponse>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, EventAssetResponse::class.java),
        emptySet(), "assets"
    )

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val permalinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "permalink")

    /**
     * Holds the constructor that takes a default mask. Concurrent first calls may each look it up
     * and store it, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<EventAssetBundleResponse>? = null

    override fun fromJson(reader: JsonReader): EventAssetBundleResponse {
        var asset_contract: EventAssetContractResponse? = null
        var assets: List<EventAssetResponse>? = null
        var name: String? = null
        var permalink: String? = null
        // One bit per constructor parameter, where a set bit means "use the default". All bits
        // start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    asset_contract = assetContractAdapter.fromJson(reader)
                }
                1 -> {
                    assets = assetsAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default. Only
                    // an absent key gets the default.
                    if (assets == null) {
                        throw Util.unexpectedNull("assets", "assets", reader)
                    }
                    // assets is parameter 1, so bit 0x2 is cleared: -1 and ~2 = -3.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = nameAdapter.fromJson(reader)
                }
                3 -> {
                    permalink = permalinkAdapter.fromJson(reader)
                    if (permalink == null) {
                        throw Util.unexpectedNull("permalink", "permalink",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used.
        if (mask0 == -3) {
            // A mask of -3 proves assets was read and non-null, so the cast cannot fail.
            return EventAssetBundleResponse(
                asset_contract,
                assets as List<EventAssetResponse>,
                name,
                permalink ?: throw Util.missingProperty("permalink", "permalink", reader)
            )
        } else {
            // Reached only when assets was absent: mask0 stays -1 and this constructor fills
            // assets with its declared default.
            val localConstructor: Constructor<EventAssetBundleResponse> =
                this.constructorRef
                    ?: EventAssetBundleResponse::class.java.getDeclaredConstructor(
                        EventAssetContractResponse::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef =
                            it
                    }
            // Arguments follow the parameter order, then the mask, then null for the marker
            // parameter. A missing permalink still throws before construction.
            return localConstructor.newInstance(
                asset_contract,
                assets,
                name,
                permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventAssetBundleResponse?) {
        // A null value must be handled by a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written. For null ones, the writer's serializeNulls setting decides
        // whether the pair appears.
        writer.beginObject()
        writer.name("asset_contract")
        assetContractAdapter.toJson(writer, value_.assetContract)
        writer.name("assets")
        assetsAdapter.toJson(writer, value_.assets)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("permalink")
        permalinkAdapter.toJson(writer, value_.permalink)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 + 24 + 1 = 46.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EventAssetBundleResponse").append(')')
    }
}
