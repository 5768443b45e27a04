package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads the top-level object. Only "asset_events" is kept and every other key is skipped.
 */
class EventsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("asset_events")

    private val assetEventsAdapter: JsonAdapter<List<AssetEventResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AssetEventResponse::class.java), emptySet(), "asset_events")

    override fun fromJson(reader: JsonReader): EventsResponse {
        var asset_events: List<AssetEventResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    asset_events = assetEventsAdapter.fromJson(reader)
                    // A JSON null fails here with unexpectedNull. An absent key fails after
                    // endObject with missingProperty. An empty array yields an empty list.
                    if (asset_events == null) {
                        throw Util.unexpectedNull("asset_events", "asset_events", reader)
                    }
                }
            }
        }
        reader.endObject()
        return EventsResponse(
            assetEvents = asset_events ?: throw Util.missingProperty("asset_events", "asset_events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventsResponse?) {
        // A null value must be handled by a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_events")
        assetEventsAdapter.toJson(writer, value_.assetEvents)
        writer.endObject()
    }

    /**
     * 21 + 14 + 1 = 36 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EventsResponse").append(')')
    }
}
