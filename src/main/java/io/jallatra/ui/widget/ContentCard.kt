/*
 * Puts row content in a navigation bar on a shadowed surface, with the bar's own tonal elevation
 * zeroed.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ContentCard(content: @Composable RowScope.() -> Unit) {
    androidx.compose.material3.Surface(shadowElevation = 8.dp) {
        androidx.compose.material3.NavigationBar(tonalElevation = 0.dp, content = content)
    }
}
