/*
 * Converts between JSON objects and ContentItemResponse with Moshi. fromJson matches each key
 * against options and hands its value to a sub-adapter taken from the Moshi instance at
 * construction. mask0 records whether metadata, the only parameter with a default, was read. The
 * result then comes from the primary constructor or from a cached reflective defaults constructor.
 * toJson writes the five properties back under the same names.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

/**
 * ContentItemResponse JSON adapter for Moshi.
 */
public class ContentItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItemResponse>() {
  /**
   * The capacity 41 is the exact length of the built string: 21 prefix characters, 19 for the
   * class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContentItemResponse").append(')')
    }

  /**
   * Indexes returned by selectName follow this order, so the when branches in fromJson must stay
   * in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "contentType", "content",
      "order", "metadata")

  /**
   * Shared by id and contentType; a JSON null for either is rejected right after the read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val contentItemContentAdapter: JsonAdapter<ContentItemResponse.ContentItemContent?> =
      moshi.adapter(ContentItemResponse.ContentItemContent::class.java, emptySet(), "content")

  /**
   * order is a non-null Long. A JSON null becomes unexpectedNull at the read, and an absent key
   * becomes missingProperty after the loop.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "order")

  private val metadataAdapter: JsonAdapter<ContentItemResponse.Metadata?> =
      moshi.adapter(ContentItemResponse.Metadata::class.java, emptySet(), "metadata")

  /**
   * Caches the defaults constructor found by reflection; two threads may each look it up, and both
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ContentItemResponse>? = null

  public override fun fromJson(reader: JsonReader): ContentItemResponse {
    var id: String? = null
    var contentType: String? = null
    var content: ContentItemResponse.ContentItemContent? = null
    var order: Long? = null
    var metadata: ContentItemResponse.Metadata? = null
    // One cleared bit per defaulted parameter that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        // content has no default, so an absent key leaves it null without touching mask0, and a
        // JSON null is accepted as well.
        2 -> content = contentItemContentAdapter.fromJson(reader)
        3 -> order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        4 -> {
          metadata = metadataAdapter.fromJson(reader)
          // Clears bit 4, the position of metadata in the parameter list. A metadata key whose
          // value is null still clears it, and since the default is also null the result is the
          // same.
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone drops only the key, so skipValue is needed to move past its value
          // before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -17 is -1 and 16.inv(), that is, -1 with bit 4 cleared, so it means the metadata key
    // appeared.
    if (mask0 == -17) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return ContentItemResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          content = content,
          order = order ?: throw Util.missingProperty("order", "order", reader),
          metadata = metadata
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters
      val localConstructor: Constructor<ContentItemResponse> = this.constructorRef
          ?: ContentItemResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, ContentItemResponse.ContentItemContent::class.java,
              Long::class.javaPrimitiveType, ContentItemResponse.Metadata::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The Int after metadata is the mask: each parameter whose bit is still set takes its
      // declared default, here metadata = null, and the last argument fills the marker slot.
      // Required values are checked on this path too, so a missing id, contentType or order throws
      // missingProperty either way.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          content,
          order ?: throw Util.missingProperty("order", "order", reader),
          metadata,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ContentItemResponse?): Unit {
    if (value == null) {
      // Only a null top-level value is rejected; nullable properties such as content and metadata
      // are passed to their adapters as they are.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("content")
    contentItemContentAdapter.toJson(writer, value.content)
    writer.name("order")
    longAdapter.toJson(writer, value.order)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }
}
