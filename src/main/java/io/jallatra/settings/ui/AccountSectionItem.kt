/*
 * Draws the account section of the settings list: a header, then optional rows for the account
 * name and ID, then an optional logout button. Each row is shown only when its value in the state
 * is non-null, and tapping a row copies that value with CopyTextAction. The button appears only
 * when showLogout is true and hands the tap to LogoutAction with the view model. State is read
 * through State.value, so a change to any of these fields recomposes the section.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun LazyItemScope.AccountSectionItem(
    viewModel: SettingsViewModel,
    state: State<SettingsViewModel.UiState>,
    clipboard: ClipboardManager,
) {
    Column {
        SettingsSectionHeader(
            stringResource(R.string.settings_header_account),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        // A null email leaves out the whole row, not just its text.
        state.value.accountName?.let<String, Unit> { value ->
            ListItem(
                headlineContent = { SettingsTitleSection(value) },
                modifier = Modifier.clickable(onClick = CopyTextAction(clipboard, value)),
                overlineContent = { Text("Account") }
            )
        }
        // The ID row works the same way: it is skipped on null and copies the ID on tap.
        state.value.accountId?.let<String, Unit> { value ->
            ListItem(
                headlineContent = { SettingsTitleSection(value) },
                modifier = Modifier.clickable(onClick = CopyTextAction(clipboard, value)),
                overlineContent = { Text("ID") }
            )
        }
        // showLogout is a local alias for logoutEnabled, defined below.
        if (state.value.showLogout) {
            TextButton(onClick = LogoutAction(viewModel), modifier = Modifier.padding(horizontal = 8.dp)) {
                Text("Log out")
            }
        }
    }
}

// The account rows: the email the account was made with, and logging out while signed in.
private val SettingsViewModel.UiState.accountName: String? get() = email
private val SettingsViewModel.UiState.showLogout: Boolean get() = logoutEnabled
