/*
 * Parses and writes CollectionAlertsSettingResponse, whose only key is data. The nested object is
 * handed to the Data adapter obtained from Moshi. This class only checks that data is present and
 * not null, and everything inside it is that adapter's job. Other top-level keys are skipped.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class CollectionAlertsSettingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionAlertsSettingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CollectionAlertsSettingResponse.Data> =
      moshi.adapter(CollectionAlertsSettingResponse.Data::class.java, setOf(), "data")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CollectionAlertsSettingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionAlertsSettingResponse {
    var data: CollectionAlertsSettingResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name the property data_, while the JSON key stays data.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other": 1} skips other and leaves data null, so parsing fails here with a
    // missing-property error.
    return CollectionAlertsSettingResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CollectionAlertsSettingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
