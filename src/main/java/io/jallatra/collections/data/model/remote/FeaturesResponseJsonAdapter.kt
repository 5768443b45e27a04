package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class FeaturesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("listings_enabled", "activity_enabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "listings_enabled")

    @Volatile
    private var constructorRef: Constructor<FeaturesResponse>? = null

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        // These false values are placeholders. When a key is absent its bit stays set, and the
        // constructor's default of true is used instead.
        var listingsEnabled = false
        var activityEnabled = false
        // Cleared bits mark defaulted properties that were read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    listingsEnabled =
                        booleanAdapter.fromJson(reader) ?:
                                throw unexpectedNull("listings_enabled",
                                    "listings_enabled", reader)
                    // Bit 0 (value 1) belongs to listings_enabled and bit 1 (value 2) to
                    // activity_enabled.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    activityEnabled = booleanAdapter.fromJson(reader) ?:
                                throw unexpectedNull("activity_enabled",
                                    "activity_enabled", reader)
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

        // ~3 means both flags were read. Example: {"listings_enabled":false} leaves mask0 = ~1, so
        // the synthetic constructor keeps false and defaults activity_enabled to true.
        if (mask0 == 3.inv()) {
            return FeaturesResponse(listingsEnabled, activityEnabled)
        } else {
            // Missing properties take the defaults of the synthetic constructor.
            val localConstructor: Constructor<FeaturesResponse> = this.constructorRef ?:
                FeaturesResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order matches the parameter list above: the two flags, then the mask, then
            // null for the marker slot.
            return localConstructor.newInstance(
                listingsEnabled,
                activityEnabled,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeaturesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("listings_enabled")
        booleanAdapter.toJson(writer, value.listingsEnabled)
        writer.name("activity_enabled")
        booleanAdapter.toJson(writer, value.activityEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FeaturesResponse)"
    }
}
