package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes the sealed ContentItemResponse.ContentItemContent by the "contentType" label
 * the content object carries (the same value as its item's contentType). Added to the app's Moshi
 * through [FACTORY]; ContentItemResponseJsonAdapter asks Moshi for this type.
 */
class ContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<ContentItemResponse.ContentItemContent>() {

    private val labelOptions: JsonReader.Options = JsonReader.Options.of(LABEL)

    private val adapters: Map<String, JsonAdapter<out ContentItemResponse.ContentItemContent>> =
        SUBTYPES.mapValues { (_, type) -> moshi.adapter(type) }

    override fun fromJson(reader: JsonReader): ContentItemResponse.ContentItemContent? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The label may come anywhere in the object, so it is looked up on a peeked copy first.
        val label = reader.peekJson().use { peeked ->
            var found: String? = null
            peeked.beginObject()
            while (found == null && peeked.hasNext()) {
                if (peeked.selectName(labelOptions) == 0) found = peeked.nextString()
                else { peeked.skipName(); peeked.skipValue() }
            }
            found
        } ?: throw JsonDataException("Missing label for $LABEL at ${reader.path}")
        val adapter = adapters[label]
            ?: throw JsonDataException("Unknown content type '$label' at ${reader.path}")
        return adapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: ContentItemResponse.ContentItemContent?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val label = SUBTYPES.entries.first { it.value.isInstance(value) }.key
        @Suppress("UNCHECKED_CAST")
        val adapter = adapters.getValue(label) as JsonAdapter<ContentItemResponse.ContentItemContent>
        // The subtype's own fields, with the label added to the same object.
        @Suppress("UNCHECKED_CAST")
        val fields = adapter.toJsonValue(value) as Map<String, Any?>
        writer.jsonValue(fields + (LABEL to label))
    }

    override fun toString(): String = "JsonAdapter(ContentItemResponse.ContentItemContent)"

    companion object {
        const val LABEL = "contentType"

        /** The content types the backend sends, each with its content class. */
        val SUBTYPES: Map<String, Class<out ContentItemResponse.ContentItemContent>> = mapOf(
            "article" to ArticleResponse::class.java,
            "telriTix" to TelriTixResponse::class.java,
            "collectionList" to CollectionListCardResponse::class.java,
            "carousel" to CarouselResponse::class.java,
        )

        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations, moshi ->
            if (annotations.isEmpty() && Types.getRawType(type) == ContentItemResponse.ContentItemContent::class.java) {
                ContentItemContentJsonAdapter(moshi)
            } else {
                null
            }
        }
    }
}
