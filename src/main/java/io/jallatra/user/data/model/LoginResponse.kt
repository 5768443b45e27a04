/*
 * Models the login reply, whose only field is optional onboarding data.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonClass
import io.jallatra.attribution.data.model.OnboardingResponse

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val onboarding: OnboardingResponse?,
)
