/*
 * Converts HiddenCollectionsRequest to and from a JSON object holding a single collectionIds array
 * of strings. The list adapter comes from Moshi for List<String> when this adapter is built, and
 * both directions hand the array to it. fromJson skips unrelated keys and throws when
 * collectionIds is null or absent.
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
public class HiddenCollectionsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<HiddenCollectionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collectionIds")

  private val collectionIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "collectionIds")

  public override fun fromJson(reader: JsonReader): HiddenCollectionsRequest {
    var collectionIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only a null array is refused here; an empty array gives an empty list, which the request
        // then carries unchanged.
        0 -> collectionIds = collectionIdsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collectionIds", "collectionIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HiddenCollectionsRequest(
        collectionIds = collectionIds ?: throw Util.missingProperty("collectionIds",
            "collectionIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HiddenCollectionsRequest?) {
    // Writing a null request throws, so callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collectionIds")
    collectionIdsAdapter.toJson(writer, value_.collectionIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HiddenCollectionsRequest").append(')') }
}
