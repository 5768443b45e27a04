/*
 * Reads and writes HiddenCollectionsResponse as a JSON object keyed data. It passes the nested
 * object to the adapter Moshi supplies for HiddenCollectionsResponse.Data. The outer data field is
 * required even though the list inside it is optional.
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
public class HiddenCollectionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HiddenCollectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<HiddenCollectionsResponse.Data> =
      moshi.adapter(HiddenCollectionsResponse.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): HiddenCollectionsResponse {
    var data_: HiddenCollectionsResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A data value of null fails here at once, while an absent key fails only after endObject,
        // in the constructor call.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HiddenCollectionsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HiddenCollectionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 47 is 21 prefix characters, plus 25 for the class name, plus 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HiddenCollectionsResponse").append(')') }
}
