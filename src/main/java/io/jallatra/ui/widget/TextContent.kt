/*
 * Renders an optional string in the body2 style, and draws nothing when the string is null.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import ui.theme.LocalTypography

class TextContent(val text: String?) {
  @Composable
  operator fun invoke() {
    text?.let {
      Text(
        text = it,
        style = LocalTypography.current.body2,
      )
    }
  }
}
