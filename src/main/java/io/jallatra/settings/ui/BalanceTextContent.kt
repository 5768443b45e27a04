/*
 * Shows the settings state's hideSpamCount as centred caption text in the theme's local
 * typography. Because state.value is read during composition, the text follows changes to that
 * count.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import io.jallatra.settings.ui.SettingsViewModel.UiState
import ui.theme.TypographyDefaults

@Composable
internal fun BalanceTextContent(
  state: State<UiState>
) {
  Box(contentAlignment = Alignment.Center) {
    val hideSpamCount = state.value.hideSpamCount
    Text(
      text = "$hideSpamCount",
      style = TypographyDefaults.localTypography.current.caption
    )
  }
}
