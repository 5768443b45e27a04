/*
 * Reads and writes HiddenCollectionsResponse.Data, whose one key, hiddenCollections, holds an
 * array of AccountCollectionResponse. Unlike the sibling adapters, it makes no required-field
 * checks. The list is decoded through Moshi's List adapter for that element type, and whatever
 * that adapter returns, null included, goes straight to the constructor.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UnusedImport",
)
public class HiddenCollectionsResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<HiddenCollectionsResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hiddenCollections")

  private val hiddenCollectionsAdapter: JsonAdapter<List<AccountCollectionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountCollectionResponse::class.java),
      emptySet(), "hiddenCollections")

  public override fun fromJson(reader: JsonReader): HiddenCollectionsResponse.Data {
    var hiddenCollections: List<AccountCollectionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With no null check, both an absent key and a value the list adapter reads as null leave
        // hiddenCollections null.
        0 -> hiddenCollections = hiddenCollectionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HiddenCollectionsResponse.Data(
        hiddenCollections = hiddenCollections
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HiddenCollectionsResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hiddenCollections")
    // The list is passed on even when null; how a null is then written depends on the list adapter
    // and the writer settings.
    hiddenCollectionsAdapter.toJson(writer, value_.hiddenCollections)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("HiddenCollectionsResponse.Data").append(')') }
}
