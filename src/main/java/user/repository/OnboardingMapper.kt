package user.repository

import io.jallatra.attribution.data.model.OnboardingResponse
import onboarding.attribution.AttributedOnboarding

/** The attribution a login brought back, as the app keeps it. */
internal fun OnboardingResponse.toTitanDomainModel(): AttributedOnboarding =
    AttributedOnboarding(
        tokenId = tokenId,
        channel = channel,
        campaign = campaign,
        isActivated = isActivated,
        imageUrl = onboardingImage,
        message = onboardingMessage,
    )
