/*
 * Shows text on a single line in the theme's body2 style, ending overflow with an ellipsis.
 */
package app.alerts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import ui.theme.LocalTypography as localTypography

@Composable
internal fun TextContent(
  text: String
) {
  Text(
    text = text,
    style = localTypography.current.body2,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1
  )
}
