/*
 * Draws a settings-style row with an optional leading icon, a label with an optional trailing icon
 * beneath it, and a switch, followed by optional supporting text under the row. The checked value
 * is not stored here. The caller passes it in and must feed the new value from onCheckedChange
 * back as checked, or the switch never moves. Taps anywhere on the row go through one toggleable
 * modifier, and the switch only displays the state.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.TypographyDefaults

@Composable fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
) {
    // The caller's modifier goes on the Surface, not on this Column, so the supporting text below
    // lies outside the tappable area.
    Column {
        // The whole row toggles the value, without a ripple
        Surface(
            modifier = modifier.toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onValueChange = onCheckedChange,
            ),
        ) {
            // The 56 dp minimum keeps the row at that height even when the label is a single short
            // line.
            Row(
                modifier = Modifier.heightIn(min = 56.dp).padding(horizontal = 16.dp, vertical = 8.dp),
            )
            {
                // Icon if necessary
                if (leadingIcon != null) {
                    Box(Modifier.padding(end = 16.dp).then(Modifier.align(Alignment.CenterVertically))) {
                        // Icons that read LocalContentColor, such as a Material Icon with its
                        // default tint, get the onSurface colour here.
                        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.n()) {
                            leadingIcon()
                        }
                    }
                }

                // Text
                Column(
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The trailing icon is stacked under the label inside this column, not placed
                    // at the end of the row.
                    Text(
                        text = label,
                        style = TypographyDefaults.localTypography.current.subtitle1,
                    )

                    // Icon if necessary
                    if (trailingIcon != null) trailingIcon()
                }

                // Switch
                Box(Modifier.padding(horizontal = 8.dp).then(Modifier.align(Alignment.CenterVertically))) {
                    // Passing null leaves the switch non-interactive, so every toggle goes through
                    // the row's single toggleable handler.
                    Switch(
                        checked = checked,
                        onCheckedChange = null,
                        enabled = enabled,
                        colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.colorScheme.t()),
                    )
                }
            }
        }
        // This is drawn only when supportingText is non-null, and an empty string still adds a
        // padded Text.
        supportingText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp, end = 76.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.n(),
                style = TypographyDefaults.localTypography.current.body2,
            )
        }
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.n() = onSurface
/**
 * t gives the switch its checked track colour, while n colours both the leading icon and the
 * supporting text.
 */
private fun androidx.compose.material3.ColorScheme.t() = secondary
