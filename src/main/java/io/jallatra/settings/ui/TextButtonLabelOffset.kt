/*
 * Shows the label as Material text with default styling.
 */
package io.jallatra.settings.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TextButtonLabelOffset(label: String) {
    Text(
        text = label,
    )
}
