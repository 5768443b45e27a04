/*
 * Reads and writes the login reply by handing the optional "onboarding" member to the
 * OnboardingResponse adapter from Moshi. No field is required, so an empty JSON object parses into
 * a reply with null onboarding, and unknown members are skipped.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.jallatra.attribution.data.model.OnboardingResponse

public class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding")

    private val onboardingAdapter: JsonAdapter<OnboardingResponse?> =
        moshi.adapter<OnboardingResponse?>(OnboardingResponse::class.java, emptySet(), "onboarding")

    public override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    public override fun fromJson(reader: JsonReader): LoginResponse {
      var onboarding: OnboardingResponse? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // No null check is made, so a missing key and an explicit JSON null both leave
          // onboarding null.
          0 -> onboarding = onboardingAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The object is built without any missing-property check, because the only parameter is
      // nullable.
      return LoginResponse(
          onboarding = onboarding
      )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("onboarding")
      onboardingAdapter.toJson(writer, value_.onboarding)
      writer.endObject()
    }
}
