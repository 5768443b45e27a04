/*
 * Adds one lazy-list item holding the appearance settings, a padded section title above an up-only
 * mode checkbox, which writes changes through the view model and shows whatever the UI state
 * holds.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.LabeledCheckbox

/**
 * Settings section for UI/appearance preferences.
 */
fun LazyListScope.appearanceSection(
    viewModel: SettingsViewModel,
    uiState: State<SettingsViewModel.UiState>,
) = item {
    Column {
        sectionTitle(
            stringResource(R.string.settings_header_appearance),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        )
        // Reading uiState.value here subscribes the item to state changes, so the checkbox updates
        // once the view model publishes the new flag.
        LabeledCheckbox(
            label = stringResource(R.string.settings_up_only),
            checked = uiState.value.upOnlyMode,
            onCheckedChange = viewModel::setUpOnlyMode,
        )
    }
}
