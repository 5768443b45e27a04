/*
 * Converts FloorResistanceBucketResponse to and from a JSON object with the keys id, min, max and
 * total. It uses one sub-adapter per value type, each taken from the Moshi instance when the
 * adapter is built. fromJson reads the object once, matching each key against a prebuilt options
 * table and keeping each value in a local. It checks required fields only after endObject. toJson
 * always writes all four keys in the same order.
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
public class FloorResistanceBucketResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FloorResistanceBucketResponse>() {
  /**
   * selectName returns the index of the matching key in this list, so this order fixes the case
   * numbers 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "min", "max", "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "min")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  public override fun fromJson(reader: JsonReader): FloorResistanceBucketResponse {
    var id: String? = null
    var min: Double? = null
    var max: Double? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, because each case simply reassigns the
      // local.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // min and max get no null check, so a missing key leaves them null.
        1 -> min = doubleAdapter.fromJson(reader)
        2 -> max = doubleAdapter.fromJson(reader)
        3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, after the whole object has been read, so a missing id or
    // total throws only once the reader is past the object.
    return FloorResistanceBucketResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        min = min,
        max = max,
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FloorResistanceBucketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("min")
    doubleAdapter.toJson(writer, value_.min)
    writer.name("max")
    doubleAdapter.toJson(writer, value_.max)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("FloorResistanceBucketResponse").append(')') }
}
