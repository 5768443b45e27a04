/*
 * Shows the given string as a Text with default styling.
 */
package io.jallatra.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SettingsTextContent(
  text: String,
) {

  Text(text = text)
}
