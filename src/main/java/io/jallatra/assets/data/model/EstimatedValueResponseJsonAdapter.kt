/*
 * Reads and writes EstimatedValueResponse JSON whose only known key is estimate. Any other key is
 * skipped, and a null or missing estimate yields a null field rather than an error.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EstimatedValueResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstimatedValueResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("estimate")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "estimate")

  override fun fromJson(reader: JsonReader): EstimatedValueResponse {
    var estimate: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> estimate = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are consumed name first, then value, so the reader ends up on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EstimatedValueResponse(
        estimate = estimate,
    )
  }

  override fun toJson(writer: JsonWriter, value: EstimatedValueResponse?) {
    // Writing a null response needs this adapter wrapped in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("estimate")
    nullableDoubleAdapter.toJson(writer, value.estimate)
    writer.endObject()
  }

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for the class name + 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EstimatedValueResponse").append(')')
    }
}
