/*
 * Converts CollectionResponse to and from a JSON object through Moshi, handing each field to a
 * sub-adapter that is looked up once when this adapter is built. fromJson collects the fifteen
 * known keys into locals and uses a bit mask to record whether likely_spam and marketplace_data
 * appeared. It then builds the object with the plain constructor, or, when either of those keys is
 * absent, with the Kotlin default-argument constructor found by reflection. toJson writes all
 * fifteen keys in the same order as the options list. The only state shared between calls is that
 * cached constructor.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CollectionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branch numbers in fromJson; for example, "likely_spam" is index 13.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "name",
        "description", "image_url", "banner_image_url", "owned_asset_count",
        "safelist_request_status", "stats", "primary_asset_contracts", "discord_url",
        "twitter_username", "network", "features", "likely_spam", "marketplace_data")

    /**
     * Serves slug, name and safelist_request_status; the last argument only labels the error
     * raised if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "slug")

    /**
     * Same String lookup as stringAdapter; the difference is that callers of this one keep a JSON
     * null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val statsAdapter: JsonAdapter<StatsResponse> =
        moshi.adapter(StatsResponse::class.java, emptySet(), "stats")

    private val listOfPrimaryAssetContractResponseAdapter:
            JsonAdapter<List<PrimaryAssetContractResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PrimaryAssetContractResponse::class.java), emptySet(),
                    "primary_asset_contracts")

    private val featuresAdapter: JsonAdapter<FeaturesResponse> =
        moshi.adapter(FeaturesResponse::class.java, emptySet(), "features")

    /**
     * Looked up with the primitive boolean type; its caller rejects a JSON null, since likelySpam
     * is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "likely_spam")

    private val listOfMarketplaceDataResponseAdapter: JsonAdapter<List<MarketplaceDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketplaceDataResponse::class.java), emptySet(), "marketplace_data")

    @Volatile
    private var constructorRef: Constructor<CollectionResponse>? = null

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. A key that is
     * present with null for a non-null field throws via unexpectedNull at once, while a required
     * key that never appears throws via missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): CollectionResponse {
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var bannerImageUrl: String? = null
        var ownedAssetCount: String? = null
        var safelistRequestStatus: String? = null
        var stats: StatsResponse? = null
        var primaryAssetContracts: List<PrimaryAssetContractResponse>? = null
        var discordUrl: String? = null
        var twitterUsername: String? = null
        var network: String? = null
        var features: FeaturesResponse? = null
        // This value is a placeholder; it reaches a constructor as a real value only when reading
        // the key has cleared bit 13 of mask0.
        var likelySpam = false
        var marketplaceData: List<MarketplaceDataResponse>? = null
        // Cleared bits mark defaulted properties that were read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug",
                    "slug", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "name", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> bannerImageUrl = nullableStringAdapter.fromJson(reader)
                5 -> ownedAssetCount = nullableStringAdapter.fromJson(reader)
                6 -> safelistRequestStatus =
                    stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("safelist_request_status",
                    "safelist_request_status", reader)
                7 -> stats = statsAdapter.fromJson(reader) ?: throw unexpectedNull("stats",
                    "stats", reader)
                8 -> primaryAssetContracts = listOfPrimaryAssetContractResponseAdapter
                    .fromJson(reader) ?: throw unexpectedNull(
                        "primary_asset_contracts",
                        "primary_asset_contracts",
                        reader)
                9 -> discordUrl = nullableStringAdapter.fromJson(reader)
                10 -> twitterUsername = nullableStringAdapter.fromJson(reader)
                11 -> network = nullableStringAdapter.fromJson(reader)
                // features is nullable, so a JSON null here is kept, not rejected.
                12 -> features = featuresAdapter.fromJson(reader)
                13 -> {
                    likelySpam = booleanAdapter.fromJson(reader) ?:
                            throw unexpectedNull("likely_spam",
                                    "likely_spam", reader)
                    // Bit 13 (0x2000) belongs to likely_spam, the fourteenth constructor parameter
                    // when counting from zero.
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    marketplaceData = listOfMarketplaceDataResponseAdapter
                        .fromJson(reader) ?: throw unexpectedNull("marketplace_data",
                            "marketplace_data", reader)
                    // Bit 14 (0x4000) belongs to marketplace_data, the fifteenth parameter; a
                    // cleared bit tells the constructor to use the value given rather than its
                    // default.
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would be left on the value
                    // rather than on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both bits are cleared only when both defaulted keys were read: -1 with 0x2000 and 0x4000
        // cleared equals 0x6000.inv(), so no default is needed and the plain constructor is used.
        if (mask0 == 0x6000.inv()) {
            // The cast on marketplaceData holds in this branch, because reaching it means the list
            // was read and checked non-null.
            return CollectionResponse(
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                description = description,
                imageUrl = imageUrl,
                bannerImageUrl = bannerImageUrl,
                ownedAssetCount = ownedAssetCount,
                safelistRequestStatus = safelistRequestStatus ?:
                    throw missingProperty("safelist_request_status",
                        "safelist_request_status", reader),
                stats = stats ?: throw missingProperty("stats", "stats", reader),
                primaryAssetContracts = primaryAssetContracts ?: throw missingProperty(
                    "primary_asset_contracts", "primary_asset_contracts", reader),
                discordUrl = discordUrl,
                twitterUsername = twitterUsername,
                network = network,
                features = features,
                likelySpam = likelySpam,
                marketplaceData = marketplaceData as List<MarketplaceDataResponse>,
            )
        } else {
            // Missing properties take the defaults of the synthetic constructor.
            val localConstructor: Constructor<CollectionResponse> = this.constructorRef ?:
                CollectionResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    StatsResponse::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, FeaturesResponse::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the parameter types in the getDeclaredConstructor call, then
            // mask0 and a null marker. For example, with likely_spam present and marketplace_data
            // absent, mask0 is 0x2000.inv(). Bit 14 stays set, so the constructor replaces the
            // null passed for marketplaceData with its default, while likelySpam is used as read.
            return localConstructor.newInstance(
                slug ?: throw missingProperty("slug", "slug", reader),
                name ?: throw missingProperty("name", "name", reader),
                description,
                imageUrl,
                bannerImageUrl,
                ownedAssetCount,
                safelistRequestStatus ?: throw missingProperty("safelist_request_status",
                    "safelist_request_status", reader),
                stats ?: throw missingProperty("stats", "stats", reader),
                primaryAssetContracts ?: throw missingProperty("primary_asset_contracts",
                    "primary_asset_contracts", reader),
                discordUrl,
                twitterUsername,
                network,
                features,
                likelySpam,
                marketplaceData,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every property is handed to its sub-adapter, null fields included; a null value itself
     * throws, so callers that need null support must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CollectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("banner_image_url")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("owned_asset_count")
        nullableStringAdapter.toJson(writer, value.ownedAssetCount)
        writer.name("safelist_request_status")
        stringAdapter.toJson(writer, value.safelistRequestStatus)
        writer.name("stats")
        statsAdapter.toJson(writer, value.stats)
        writer.name("primary_asset_contracts")
        listOfPrimaryAssetContractResponseAdapter.toJson(writer, value.primaryAssetContracts)
        writer.name("discord_url")
        nullableStringAdapter.toJson(writer, value.discordUrl)
        writer.name("twitter_username")
        nullableStringAdapter.toJson(writer, value.twitterUsername)
        writer.name("network")
        nullableStringAdapter.toJson(writer, value.network)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("likely_spam")
        booleanAdapter.toJson(writer, value.likelySpam)
        writer.name("marketplace_data")
        listOfMarketplaceDataResponseAdapter.toJson(writer, value.marketplaceData)
        writer.endObject()
    }

    /**
     * A fixed label used when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionResponse)"
    }
}
