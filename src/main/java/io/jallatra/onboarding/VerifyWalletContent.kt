/*
 * Shows the onboarding image from the state's URL, filling the full width and scaling the height
 * to match.
 */
package io.jallatra.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import io.jallatra.ui.widget.CoilImage

@Composable
internal fun VerifyWalletContent(state: UiState) {
    // Any UiState other than Onboarding makes this cast throw ClassCastException.
    val onboardingState = state as UiState.Onboarding
    CoilImage(
        url = onboardingState.imageUrl,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
