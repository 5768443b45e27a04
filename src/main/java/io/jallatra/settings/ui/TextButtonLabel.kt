/*
 * Shows the label as plain Material text with default styling.
 */
package io.jallatra.settings.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TextButtonLabel(label: String) {
    Text(label)
}
