/*
 * Lays out a dialog as a column with a vertically centered header row above the content. The
 * header row holds the top bar first and the title after it, and the title is drawn in the
 * headline text style through LocalTextStyle.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.theme.LocalTypography

/**
 * Full-screen dialog layout: a header row with [topBar] (e.g. a close button) and the [title]
 * beside it, and the [content] below.
 */
@Composable
fun DialogScaffold(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            topBar()
            // Only the title gets the headline style; text in topBar and content keeps the
            // surrounding style.
            CompositionLocalProvider(LocalTextStyle provides LocalTypography.current.headline) {
                title()
            }
        }
        // With fill = false the content may take up to the height left below the header, but no
        // more, and a shorter content keeps its own height.
        Box(modifier = Modifier.weight(1f, fill = false)) {
            content()
        }
    }
}
