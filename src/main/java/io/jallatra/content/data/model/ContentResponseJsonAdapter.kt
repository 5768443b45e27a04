/*
 * Converts between JSON objects and ContentResponse with Moshi. fromJson reads id, date and items,
 * parsing items through the list adapter Moshi builds for ContentItemResponse elements. mask0
 * records which of the two defaulted keys were seen. The primary constructor is used when both
 * were present, and the cached reflective defaults constructor otherwise.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor
import java.time.ZonedDateTime

/**
 * ContentResponse JSON adapter for Moshi.
 */
public class ContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentResponse>() {
  /**
   * 37 is the exact length of the result: 21 prefix characters, 15 for the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentResponse").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")

  private val listOfContentItemResponseAdapter:
      JsonAdapter<List<ContentItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItemResponse::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<ContentResponse>? = null

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ContentResponse {
    var id: String? = null
    var date: ZonedDateTime? = null
    var items: List<ContentItemResponse>? = null
    // One cleared bit per defaulted parameter that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          date = nullableZonedDateTimeAdapter.fromJson(reader)
          // An explicit JSON null for date still clears bit 1, and since the default is also null
          // the outcome matches an absent key.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // Unlike date, a JSON null for items throws unexpectedNull; only an absent key yields
          // the empty default.
          items = listOfContentItemResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared (2 + 4 = 6). It means both date and items were present,
    // so items is non-null and the cast holds.
    if (mask0 == -7) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return ContentResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          date = date,
          items = items as List<ContentItemResponse>
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters
      val localConstructor: Constructor<ContentResponse> = this.constructorRef
          ?: ContentResponse::class.java.getDeclaredConstructor(String::class.java,
              ZonedDateTime::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Example: with items absent and date present, mask0 is -1 and 2.inv() = -3. Bit 2 is still
      // set, so items becomes an empty list. A missing id throws on both paths.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          date,
          items,
          mask0,
          null
      )
    }
  }

  /**
   * All three names are always written, and each value goes through the adapter for its property.
   */
  public override fun toJson(writer: JsonWriter, value: ContentResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("date")
    nullableZonedDateTimeAdapter.toJson(writer, value.date)
    writer.name("items")
    listOfContentItemResponseAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
