/*
 * Lays out a dialog-style panel: a full-width container in containerColor holding a header row and
 * a padded content area. The header row places the dismiss button first, then an optional icon
 * that takes the leftover row width, then an optional title. Icon and title each get their own
 * text style and are skipped entirely when null.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Only vertical space around the dismiss button, so it sits flush with the row's start edge.
 */
private val dismissButtonPadding = PaddingValues(
    horizontal = 0.dp,
    vertical = 4.dp,
)

private val iconPadding = PaddingValues(
    start = 0.dp,
    top = 12.dp,
    end = 0.dp,
    bottom = 0.dp,
)

private val titlePadding = PaddingValues(
    start = 24.dp,
    top = 4.dp,
    end = 24.dp,
    bottom = 4.dp,
)

@Composable
fun AlertDialog(
    dismissButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    containerColor: Color = MaterialTheme.colors.surface,
    content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row {
                Box(Modifier.padding(dismissButtonPadding)) {
                    dismissButton()
                }
                // weight(1f) below makes the icon box fill whatever width the dismiss button and
                // title leave, which pushes the title to the row's end.
                icon?.let {
                    ProvideTextStyle(MaterialTheme.typography.subtitle1) {
                        Box(Modifier
                            .padding(iconPadding)
                            .weight(1f)) {
                            icon()
                        }
                    }
                }
                title?.let {
                    ProvideTextStyle(MaterialTheme.typography.overline) {
                        Box(Modifier.padding(titlePadding)) {
                            title()
                        }
                    }
                }
            }
            Box(Modifier.padding(24.dp)) { content() }
        }
    }
}
