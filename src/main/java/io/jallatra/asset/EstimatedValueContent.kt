/*
 * Draws a compact row of a star icon and a footnote label, both in amber when highlighted and in a
 * neutral tone otherwise. The framework colour filter is built by API level and converted to a
 * Compose filter for the image, while the label takes the same colour directly, so the icon and
 * the text always match.
 */
package io.jallatra.asset

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.LocalTypography

@Composable
private fun EstimatedValueContent(highlighted: Boolean) {
  // One colour drives both the icon tint and the label text; highlighted set to true gives the
  // alert amber.
  val color = if (highlighted) AppColors.alertAmber else AppColors.neutralMid
  // Source-in tint of the icon; the blend mode filter needs API 29
  val colorFilter: ColorFilter =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      BlendModeColorFilter(color.toArgb(), BlendMode.SRC_IN)
    else
      PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN)
  Row(
    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon is fixed at 16 dp and sits vertically centred beside the label, with 4 dp of
    // spacing between them.
    Image(painterResource(R.drawable.ic_stars),
      contentDescription = "Estimated value alpha",
      modifier = Modifier
        .size(16.dp),
      colorFilter = colorFilter.asComposeColorFilter()
    )
    Text(
      text = stringResource(R.string.asset_estimated_value_alpha),
      color = color,
      style = LocalTypography.current.footnote
    )
  }
}
