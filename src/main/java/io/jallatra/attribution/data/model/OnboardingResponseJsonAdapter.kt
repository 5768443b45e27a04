/*
 * Converts OnboardingResponse to and from JSON, using the camelCase property names as keys.
 * fromJson gathers each key into a local nullable in any order and skips unknown keys. For the
 * five required fields it rejects a null value as it is read and a missing key when the object is
 * built after endObject. onboardingImage and onboardingMessage accept both null and absence.
 * toJson writes the seven keys in declaration order.
 */
package io.jallatra.attribution.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingResponse>() {
  /**
   * Indices 0 to 6 here match the when branches in fromJson, for example isActivated is 4 and
   * onboardingImage is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenId", "originalWallet",
      "channel", "campaign", "isActivated", "onboardingImage", "onboardingMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenId")

  /**
   * This is a primitive boolean adapter, so isActivated must be true or false, and a JSON null
   * fails.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActivated")
  /**
   * This adapter is looked up with the same String class as stringAdapter. Its reads accept null
   * only because they have no null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "onboardingImage")

  override fun fromJson(reader: JsonReader): OnboardingResponse {
    var tokenId: String? = null
    var originalWallet: String? = null
    var channel: String? = null
    var campaign: String? = null
    var isActivated: Boolean? = null
    // luxuryImage holds the value of the onboardingImage key and is passed as onboardingImage when
    // the object is built.
    var luxuryImage: String? = null
    var onboardingMessage: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tokenId", "tokenId", reader
          )
        }
        1 -> {
          originalWallet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "originalWallet", "originalWallet", reader
          )
        }
        2 -> {
          channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "channel", "channel", reader
          )
        }
        3 -> {
          campaign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "campaign", "campaign", reader
          )
        }
        4 -> {
          isActivated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isActivated", "isActivated", reader
          )
        }
        5 -> luxuryImage = nullableStringAdapter.fromJson(reader) // Nullable, no error thrown
        6 -> onboardingMessage = nullableStringAdapter.fromJson(reader) // Nullable, no error thrown
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, JSON with all five required keys but no onboardingImage builds an object with
    // onboardingImage null. Leaving out campaign instead throws missingProperty for campaign.
    return OnboardingResponse(
      tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
      originalWallet = originalWallet ?: throw Util.missingProperty(
        "originalWallet", "originalWallet", reader
      ),
      channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
      campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
      isActivated = isActivated ?: throw Util.missingProperty(
        "isActivated", "isActivated", reader
      ),
      onboardingImage = luxuryImage,
      onboardingMessage = onboardingMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: OnboardingResponse?) {
    // A null OnboardingResponse cannot be written directly; wrap the adapter in nullSafe() first.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenId")
    stringAdapter.toJson(writer, value.tokenId)
    writer.name("originalWallet")
    stringAdapter.toJson(writer, value.originalWallet)
    writer.name("channel")
    stringAdapter.toJson(writer, value.channel)
    writer.name("campaign")
    stringAdapter.toJson(writer, value.campaign)
    writer.name("isActivated")
    booleanAdapter.toJson(writer, value.isActivated)
    // Whether a null image or message appears in the output depends on the writer's serializeNulls
    // setting.
    writer.name("onboardingImage")
    nullableStringAdapter.toJson(writer, value.onboardingImage)
    writer.name("onboardingMessage")
    nullableStringAdapter.toJson(writer, value.onboardingMessage)
    writer.endObject()
  }

  /**
   * 40 = 21 for "GeneratedJsonAdapter(" + 18 for the class name + 1 for ")".
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OnboardingResponse").append(')')
  }
}
