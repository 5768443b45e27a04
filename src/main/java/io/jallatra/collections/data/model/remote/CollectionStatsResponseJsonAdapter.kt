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

class CollectionStatsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionStatsResponse>() {
    /**
     * selectName yields 0 for "stats", 1 for "marketplace_data", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stats", "marketplace_data")

    private val statsAdapter: JsonAdapter<StatsResponse> =
        moshi.adapter(StatsResponse::class.java, emptySet(), "stats")

    private val listOfMarketplaceDataResponseAdapter: JsonAdapter<List<MarketplaceDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketplaceDataResponse::class.java), emptySet(), "marketplace_data")

    @Volatile
    private var constructorRef: Constructor<CollectionStatsResponse>? = null

    /**
     * stats must be present and non-null. marketplace_data may be absent, but an explicit null for
     * it throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): CollectionStatsResponse {
        var stats: StatsResponse? = null
        var marketplaceData: List<MarketplaceDataResponse>? = null
        // Cleared bits mark defaulted properties that were read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stats = statsAdapter.fromJson(reader) ?: throw unexpectedNull("stats",
                    "stats", reader)
                1 -> {
                    marketplaceData = listOfMarketplaceDataResponseAdapter.fromJson(reader) ?:
                        throw unexpectedNull("marketplace_data", "marketplace_data", reader)
                    // Bit 1 (value 2) is marketplace_data's parameter position.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // ~2 means the list was read, so the cast below cannot fail. Otherwise bit 1 stays set and
        // the constructor supplies the empty-list default.
        if (mask0 == 2.inv()) {
            return CollectionStatsResponse(
                stats = stats ?: throw missingProperty(
                    "stats", "stats", reader,
                ),
                marketplaceData = marketplaceData as List<MarketplaceDataResponse>,
            )
        } else {
            // Missing properties take the defaults of the synthetic constructor.
            val localConstructor: Constructor<CollectionStatsResponse> = this.constructorRef ?:
                CollectionStatsResponse::class.java.getDeclaredConstructor(StatsResponse::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // marketplaceData is always null on this path, and the set bit 1 in mask0 makes the
            // constructor ignore it.
            return localConstructor.newInstance(
                stats ?: throw missingProperty("stats", "stats", reader),
                marketplaceData,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws, so wrap this adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: CollectionStatsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stats")
        statsAdapter.toJson(writer, value.stats)
        writer.name("marketplace_data")
        listOfMarketplaceDataResponseAdapter.toJson(writer, value.marketplaceData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionStatsResponse)"
    }
}
