/*
 * Reads and writes FloorResistanceResponse as a JSON object whose only recognised key is data. It
 * hands the nested object to the adapter Moshi supplies for FloorResistanceResponse.Data. Other
 * keys are skipped, and data must be present and non-null or fromJson throws.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UnusedImport",
)
public class FloorResistanceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FloorResistanceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<FloorResistanceResponse.Data> =
      moshi.adapter(FloorResistanceResponse.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): FloorResistanceResponse {
    var data_: FloorResistanceResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, which is why skipName runs before
          // skipValue discards the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FloorResistanceResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FloorResistanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length: 21 characters of prefix, 23 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FloorResistanceResponse").append(')') }
}
