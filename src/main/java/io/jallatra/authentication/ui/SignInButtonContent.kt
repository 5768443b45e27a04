/*
 * Shows a TopBar built from the given content, with its second argument null.
 */
package io.jallatra.authentication.ui

import androidx.compose.runtime.Composable
import io.jallatra.ui.widget.TopBar

@Composable
fun SignInButtonContent(content: () -> Unit) {
    TopBar(content, null)
}
