/*
 * Renders OnboardingScreen with no-op callbacks and the sign-in button shown, for the IDE preview
 * pane.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Android Studio preview for [OnboardingScreen].
 */
@Preview
@Composable
fun OnboardingPreview() {
    OnboardingScreen(
        onGetStarted = {},
        onSignIn = {},
        onOpenUrl = {},
        showSignIn = true
    )
}
