/*
 * Composable that passes a title, a click handler and a modifier unchanged to settingsRow, in that
 * order.
 */
package app.settings.jobs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.settings.ui.settingsRow

@Composable
fun SettingsItemWrapper(title: String, onClick: () -> Unit, modifier: Modifier) {
    settingsRow(title, onClick, modifier)
}
