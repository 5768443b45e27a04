package app.user.model

import onboarding.attribution.AttributedOnboarding

/**
 * What a wallet login brings back: the campaign that brought the user, if any, and the type of
 * the first gate token.
 */
data class LoginResult(
    val attribution: AttributedOnboarding?,
    val firstTokenType: String? = null,
)
