/*
 * Holds onboarding details read from JSON: five required fields plus an optional image and
 * message.
 */
package io.jallatra.attribution.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingResponse(
  val tokenId: String,
  val originalWallet: String,
  val channel: String,
  val campaign: String,
  val isActivated: Boolean,
  val onboardingImage : String?,
  val onboardingMessage : String?
)
