/*
 * Converts EstimatedValueFeedbackRequest to and from JSON with Moshi, using the snake_case
 * property names as keys. fromJson reads each known key into a local nullable in any order, skips
 * unknown keys, and builds the object only after the whole JSON object is read. toJson writes all
 * eight keys in a fixed order. The delegate adapters are created once from the Moshi passed in and
 * reused on every call.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EstimatedValueFeedbackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstimatedValueFeedbackRequest>() {
  /**
   * Key order here sets the indices the when in fromJson matches on: user_id is 0 and floor_price
   * is 7. Inserting a key shifts every later index, so those branches must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "address",
      "predicted_label", "user_feedback", "collection_id", "contract_address", "token_id",
      "floor_price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user_id")

  /**
   * This is a primitive double adapter, so a JSON null for predicted_label fails instead of
   * yielding null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "predicted_label")

  /**
   * The boxed Double type gives an adapter that reads a JSON null as null, which floor_price
   * needs.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "floor_price")

  override fun fromJson(reader: JsonReader): EstimatedValueFeedbackRequest {
    var userId: String? = null
    var address: String? = null
    var predictedLabel: Double? = null
    var userFeedback: String? = null
    var collectionId: String? = null
    var contractAddress: String? = null
    var tokenId: String? = null
    var floorPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so that branch skips
      // both the name and its value.
      when (reader.selectName(options)) {
        0 -> {
            // A required key that is present but null fails here with unexpectedNull. A required
            // key that is absent fails later with missingProperty.
            userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
                "user_id", reader)
          }
        1 -> {
            address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                "address", reader)
          }
        2 -> {
            predictedLabel = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "predicted_label", "predicted_label", reader)
          }
        3 -> {
            userFeedback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_feedback",
                "user_feedback", reader)
          }
        4 -> {
            collectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collection_id",
                "collection_id", reader)
          }
        5 -> {
            // contract_address has no null check, so a null or absent key both leave it null.
            contractAddress = stringAdapter.fromJson(reader)
          }
        6 -> {
            tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_id",
                "token_id", reader)
          }
        7 -> floorPrice = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was never in the JSON. For example, an object without
    // token_id throws missingProperty for token_id.
    return EstimatedValueFeedbackRequest(
        user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        predicted_label = predictedLabel ?: throw Util.missingProperty("predicted_label",
            "predicted_label", reader),
        user_feedback = userFeedback ?: throw Util.missingProperty("user_feedback",
            "user_feedback", reader),
        collection_id = collectionId ?: throw Util.missingProperty("collection_id",
            "collection_id", reader),
        contract_address = contractAddress,
        token_id = tokenId ?: throw Util.missingProperty("token_id", "token_id", reader),
        floor_price = floorPrice
    )
  }

  override fun toJson(writer: JsonWriter, value: EstimatedValueFeedbackRequest?) {
    // Callers that may write a null request must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.user_id)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("predicted_label")
    doubleAdapter.toJson(writer, value.predicted_label)
    writer.name("user_feedback")
    stringAdapter.toJson(writer, value.user_feedback)
    writer.name("collection_id")
    stringAdapter.toJson(writer, value.collection_id)
    writer.name("contract_address")
    stringAdapter.toJson(writer, value.contract_address)
    writer.name("token_id")
    stringAdapter.toJson(writer, value.token_id)
    writer.name("floor_price")
    nullableDoubleAdapter.toJson(writer, value.floor_price)
    writer.endObject()
  }

  /**
   * The capacity of 51 is the exact length: 21 characters for "GeneratedJsonAdapter(", 29 for the
   * class name and 1 for ")".
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EstimatedValueFeedbackRequest").append(')')
    }
}
