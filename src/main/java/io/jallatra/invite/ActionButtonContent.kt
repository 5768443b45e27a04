/*
 * Draws a TopBar that calls onBack, with null as its second argument.
 */
package io.jallatra.invite

import androidx.compose.runtime.Composable
import io.jallatra.ui.widget.TopBar

@Composable
private fun ActionButtonContent(onBack: () -> Unit) {
    TopBar(onBack, null)
}
