/*
 * Draws the unread support badge as a 24dp error-colored surface whose 12dp corner radius makes it
 * round. When the count is zero or negative nothing is drawn, so a count of 0 leaves the trailing
 * slot empty. A count of 3 shows "3".
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SettingsBadgeContent(state: State<SettingsViewModel.UiState>) {
    if (state.value.badgeCount > 0) {
        Surface(
            modifier = Modifier.size(24.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.error
        ) {
            Text(state.value.badgeCount.toString())
        }
    }
}

/** The unread support messages. */
private val SettingsViewModel.UiState.badgeCount: Int get() = unreadSupportCount
