/*
 * Shows an Onboarding state's message in the local typography's body1 style; any other UiState
 * fails the cast.
 */
package io.jallatra.onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.theme.TypographyDefaults

@Composable
internal fun TextComposable(state: UiState) {
    Text(
        text = (state as UiState.Onboarding).message,
        style = TypographyDefaults.localTypography.current.body1,
    )
}
