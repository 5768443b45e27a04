/*
 * Holds optional overrides for an info panel's content padding, background Modifier and TextStyle,
 * each chosen per InfoPanelType; every field defaults to null.
 */
package infopanel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

data class InfoPanelStyle(
  val contentPadding: PaddingValues? = null,
  val background: (@Composable (InfoPanelType) -> Modifier)? = null,
  val textStyle: (@Composable (InfoPanelType) -> TextStyle)? = null,
) {
  companion object {
    val DEFAULT = InfoPanelStyle()
  }
}
