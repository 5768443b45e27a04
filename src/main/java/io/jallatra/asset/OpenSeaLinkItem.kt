/*
 * Draws a full-width text button with 16 dp side margins whose click hands the stored url to the
 * callback, so the caller decides how to open it.
 */
package io.jallatra.asset

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.TextButton

internal class OpenSeaLinkItem(private val url: String, private val onClick: (String) -> Unit) {

  @Composable
  operator fun invoke() {
    // The arrow icon has no content description, so accessibility services read only the button
    // label; the colours are fixed and do not follow the theme.
    TextButton(
      stringResource(R.string.asset_view_opensea),
      { onClick(url) },
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2081E2), contentColor = Color.White),
      icon = { Icon(Icons.Default.ArrowForward, contentDescription = null) }
    )
  }
}
