/*
 * Shows the text with the default Text style of the current theme.
 */
package io.jallatra.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SettingsTitleText(text: String) {
    Text(text)
}
