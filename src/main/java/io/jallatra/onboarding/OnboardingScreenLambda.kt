/*
 * Shows VerifiedStep for a Verified verification state and forwards the caller's modifier
 * unchanged.
 */
package io.jallatra.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun OnboardingScreenLambda(
    uiState: VerificationState.Verified,
    modifier: Modifier,
) {
    VerifiedStep(pass = uiState, modifier = modifier)
}
