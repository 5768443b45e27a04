/*
 * Draws the invite section of the settings list: a padded section header above a rounded card with
 * a slight shadow. Tapping anywhere on the card runs the handler built from the view model and the
 * back-navigation callback. Inside the card, a list row shows the title with the invite count at
 * its end, read from the passed UI state. A footnote in the muted on-surface-variant colour
 * follows.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.theme.AppTheme
import io.jallatra.R

@Composable
internal fun LazyItemScope.InviteHeaderItem(
  model: SettingsViewModel,
  navigateBackHandler: () -> Unit,
  uiState: State<SettingsViewModel.UiState>,
) {
  Column {
    SettingsSectionHeader(
      text = stringResource(R.string.settings_header_invite),
      modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 8.dp),
    )

    Surface(
      onClick = InviteCenterTapHandler(model, navigateBackHandler),
      modifier = Modifier.padding(horizontal = 16.dp),
      shape = RoundedCornerShape(12.dp),
      shadowElevation = 2.dp,
    ) {
      Column {
        ListItem(
          headlineContent = { InviteCenterTitle() },
          trailingContent = { InviteCountLabel(uiState) },
        )
        // The card's 16dp inset plus this text's 16dp start padding places the footnote 32dp from
        // the edge, in line with the header.
        Text(
          text = stringResource(R.string.settings_invites_info),
          modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = AppTheme.typography.footnote,
        )
      }
    }
  }
}
