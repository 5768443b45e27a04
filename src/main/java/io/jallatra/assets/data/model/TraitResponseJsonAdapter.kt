package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TraitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TraitResponse>() {
  /**
   * selectName indices follow this order and are matched in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trait_count", "trait_type",
      "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "trait_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trait_type")

  override fun fromJson(reader: JsonReader): TraitResponse {
    var traitCount: Int? = null
    var traitType: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // trait_count must be non-null, so a JSON null throws at once instead of being treated as
        // missing.
        0 -> traitCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trait_count",
            "trait_count", reader)
        // Unlike trait_count, both string fields accept null and absence without error.
        1 -> traitType = stringAdapter.fromJson(reader)
        2 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TraitResponse(
        traitCount = traitCount ?: throw Util.missingProperty("trait_count", "trait_count", reader),
        traitType = traitType,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value: TraitResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trait_count")
    intAdapter.toJson(writer, value.traitCount)
    writer.name("trait_type")
    stringAdapter.toJson(writer, value.traitType)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "TraitResponse" + 1 for ')'.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TraitResponse").append(')')
    }
}
