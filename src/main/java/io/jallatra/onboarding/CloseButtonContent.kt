/*
 * Renders TopBar, passing onClose as its first argument and null as its second.
 */
package io.jallatra.onboarding

import androidx.compose.runtime.Composable
import io.jallatra.ui.widget.TopBar

@Composable
fun CloseButtonContent(onClose: () -> Unit) {
    TopBar(onClose, null)
}
