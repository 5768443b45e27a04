/*
 * Converts CollectionAlertsSettingRequest to and from a JSON object with the keys collectionId and
 * alertsEnabled. At construction, Moshi supplies a String adapter and a primitive Boolean adapter.
 * fromJson collects each key into a nullable local and constructs the request after endObject.
 * toJson emits collectionId, then alertsEnabled. Keys other than these two are skipped along with
 * their values.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class CollectionAlertsSettingRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionAlertsSettingRequest>() {
  /**
   * Positions in this list are the numbers selectName returns below, so reordering them without
   * changing the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collectionId", "alertsEnabled")

  private val collectionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "collectionId")

  private val alertsEnabledAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "alertsEnabled")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CollectionAlertsSettingRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionAlertsSettingRequest {
    var collectionId: String? = null
    // Holding the flag as Boolean? lets fromJson tell an absent key apart from false.
    var alertsEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> collectionId = collectionIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collectionId", "collectionId", reader)
        1 -> alertsEnabled = alertsEnabledAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("alertsEnabled", "alertsEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, so {"collectionId": "a"} on its own throws for alertsEnabled, naming
    // the reader's position.
    return CollectionAlertsSettingRequest(
        collectionId = collectionId ?: throw Util.missingProperty("collectionId", "collectionId",
            reader),
        alertsEnabled = alertsEnabled ?: throw Util.missingProperty("alertsEnabled",
            "alertsEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CollectionAlertsSettingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collectionId")
    collectionIdAdapter.toJson(writer, value.collectionId)
    writer.name("alertsEnabled")
    alertsEnabledAdapter.toJson(writer, value.alertsEnabled)
    writer.endObject()
  }
}
