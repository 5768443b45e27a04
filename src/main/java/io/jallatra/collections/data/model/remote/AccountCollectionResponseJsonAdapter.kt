/*
 * Reads and writes AccountCollectionResponse as a JSON object with the keys id and collectionId.
 * The constructor gets one sub-adapter per property from the given Moshi. fromJson walks the
 * object's keys and fills local nullable slots, then builds the result only once both slots are
 * set. toJson writes both keys in a fixed order. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class AccountCollectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountCollectionResponse>() {
  /**
   * The index order here (id = 0, collectionId = 1) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "collectionId")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
      "id")

  private val collectionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "collectionId")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AccountCollectionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AccountCollectionResponse {
    var id: Long? = null
    var collectionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once instead of leaving the slot
        // empty.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> collectionId = collectionIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collectionId", "collectionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are reported here, after the whole object is consumed; for example
    // {"id": 7} fails on collectionId.
    return AccountCollectionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        collectionId = collectionId ?: throw Util.missingProperty("collectionId", "collectionId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AccountCollectionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("collectionId")
    collectionIdAdapter.toJson(writer, value.collectionId)
    writer.endObject()
  }
}
