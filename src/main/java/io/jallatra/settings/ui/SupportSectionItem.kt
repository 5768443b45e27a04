/*
 * Draws the support section: a header and one Support row with an info icon, plus the unread badge
 * as trailing content. A tap first runs a new ChatSupportClick for the model, then clears the
 * unread count through update. Once the count is cleared, the badge draws nothing.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun LazyItemScope.SupportSectionItem(
    model: SettingsViewModel,
    state: State<SettingsViewModel.UiState>,
) {
    Column {
        SettingsSectionHeader(
            stringResource(R.string.settings_header_support),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        ListItem(
            headlineContent = { Text("Support") },
            modifier = Modifier.clickable(onClick = {
                ChatSupportClick(model)()
                model.update(SettingsViewModel.UiState::clearSupport)
            }),
            leadingContent = { Icon(Icons.Outlined.Info, contentDescription = null) },
            trailingContent = { SettingsBadgeContent(state = state) }
        )
    }
}

/** The support chat was opened: its unread count is cleared. */
private fun SettingsViewModel.UiState.clearSupport(): SettingsViewModel.UiState = copy(unreadSupportCount = 0)
