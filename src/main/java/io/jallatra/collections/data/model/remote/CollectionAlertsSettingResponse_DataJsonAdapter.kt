/*
 * Reads and writes CollectionAlertsSettingResponse.Data, an object with one required key,
 * optOutCollections, which holds a list of strings. Moshi builds the list adapter from a
 * List<String> parameterized type. fromJson hands the array to that adapter, then constructs Data
 * after the object closes. toJson writes the same single key.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class CollectionAlertsSettingResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CollectionAlertsSettingResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optOutCollections")

  /**
   * Types.newParameterizedType keeps the String element type, which a plain List class token would
   * lose to erasure.
   */
  private val optOutCollectionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "optOutCollections")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CollectionAlertsSettingResponse.Data").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionAlertsSettingResponse.Data {
    var optOutCollections: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only null or a missing key fails.
        0 -> optOutCollections = optOutCollectionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("optOutCollections", "optOutCollections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CollectionAlertsSettingResponse.Data(
        optOutCollections = optOutCollections ?: throw Util.missingProperty("optOutCollections",
            "optOutCollections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CollectionAlertsSettingResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optOutCollections")
    optOutCollectionsAdapter.toJson(writer, value.optOutCollections)
    writer.endObject()
  }
}
