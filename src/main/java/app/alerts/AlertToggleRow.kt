package app.alerts

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.material3.SwitchDefaults

@Composable
internal fun AlertToggleRow(isEnabled: Boolean) {
    // A null onCheckedChange leaves this switch display-only; it never toggles by itself.
    Switch(
        checked = isEnabled,
        onCheckedChange = null,
        colors = switchColors(MaterialTheme.colorScheme.t()))
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.t() = secondary

// Switch colours with the checked track in [checkedTrackColor].
@Composable
private fun switchColors(checkedTrackColor: androidx.compose.ui.graphics.Color) =
    SwitchDefaults.colors(checkedTrackColor = checkedTrackColor)
