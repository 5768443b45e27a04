/*
 * Supplies the default look of an info panel for each InfoPanelType: a composable that builds a
 * rounded border-and-fill Modifier, a composable that builds a TextStyle holding only the text
 * color, and fixed padding. Each composable wraps its work in remember keyed on the type, so the
 * Modifier or TextStyle is rebuilt only when the type changes. Both when blocks cover every type,
 * so a new enum value needs a branch in each.
 */
package infopanel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object InfoPanelDefaults {
  val background: @Composable (InfoPanelType) -> Modifier = { infoPanelType ->
    remember(infoPanelType) {
      // These vals are assigned exactly once in every when branch, and Kotlin accepts reading them
      // afterwards only because the when covers every InfoPanelType.
      val tintColor: Color
      val borderColor: Color
      when (infoPanelType) {
        InfoPanelType.TIP -> {
          tintColor = Color(color = 0xFFCCE5FF)
          borderColor = Color(color = 0xFFB8DAFF)
        }
        InfoPanelType.INFO -> {
          tintColor = Color(color = 0xFFE2E3E5)
          borderColor = Color(color = 0xFFD6D8DB)
        }
        InfoPanelType.ALERT -> {
          tintColor = Color(color = 0xFFD4EDDA)
          borderColor = Color(color = 0xFFC3E6CB)
        }
        InfoPanelType.SUCCESS -> {
          tintColor = Color(color = 0xFFF8D7DA)
          borderColor = Color(color = 0xFFF5C6CB)
        }
        InfoPanelType.COMING_SOON -> {
          tintColor = Color(color = 0xFFFFF3CD)
          borderColor = Color(color = 0xFFFFEEBA)
        }
      }

      // Border comes before background in the chain, so its stroke is drawn over the fill, and
      // both use the same 4.dp rounded shape so the fill follows the corners.
      Modifier.border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
        .background(color = tintColor, shape = RoundedCornerShape(4.dp))
    }
  }

  val textStyle: @Composable (InfoPanelType) -> TextStyle = { infoPanelType ->
    remember(infoPanelType) {
      val color: Color
      when (infoPanelType) {
        InfoPanelType.TIP -> {
          color = Color(color = 0xFF004085)
        }
        InfoPanelType.INFO -> {
          color = Color(color = 0xFF383D41)
        }
        InfoPanelType.ALERT -> {
          color = Color(color = 0xFF155724)
        }
        InfoPanelType.SUCCESS -> {
          color = Color(color = 0xFF721C24)
        }
        InfoPanelType.COMING_SOON -> {
          color = Color(color = 0xFF856404)
        }
      }

      // Only color is set, and every other TextStyle property stays unspecified.
      TextStyle(color = color)
    }
  }

  /**
   * Pads all four sides by 8.dp.
   */
  val padding = PaddingValues(8.dp)
}
