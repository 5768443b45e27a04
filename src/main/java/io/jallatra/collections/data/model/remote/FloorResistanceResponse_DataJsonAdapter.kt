/*
 * Reads and writes FloorResistanceResponse.Data as a JSON object with the keys buckets and
 * totalListings. The bucket list is decoded through a List adapter that Moshi builds for the
 * parameterized type List<FloorResistanceBucketResponse>, so each element is read by the adapter
 * Moshi has for that element type. Both fields are required. A JSON null throws at once inside the
 * loop, while a missing key throws after the object closes.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UnusedImport",
)
public class FloorResistanceResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FloorResistanceResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buckets", "totalListings")

  private val bucketsAdapter: JsonAdapter<List<FloorResistanceBucketResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FloorResistanceBucketResponse::class.java), emptySet(), "buckets")

  private val totalListingsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalListings")

  public override fun fromJson(reader: JsonReader): FloorResistanceResponse.Data {
    var buckets: List<FloorResistanceBucketResponse>? = null
    var totalListings: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only null is rejected.
        0 -> buckets = bucketsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buckets",
            "buckets", reader)
        1 -> totalListings = totalListingsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalListings", "totalListings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No check ties totalListings to the number of buckets or their totals; each value is taken as
    // sent.
    return FloorResistanceResponse.Data(
        buckets = buckets ?: throw Util.missingProperty("buckets", "buckets", reader),
        totalListings = totalListings ?: throw Util.missingProperty("totalListings",
            "totalListings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FloorResistanceResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buckets")
    bucketsAdapter.toJson(writer, value_.buckets)
    writer.name("totalListings")
    totalListingsAdapter.toJson(writer, value_.totalListings)
    writer.endObject()
  }

  /**
   * 50 is 21 prefix characters, plus 28 for FloorResistanceResponse.Data, plus 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FloorResistanceResponse.Data").append(')') }
}
