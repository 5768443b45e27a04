/*
 * Builds a composable lambda that draws a drawable resource as an undescribed 16dp icon tinted
 * with the brand primary color.
 */
package io.jallatra.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/**
 * A null iconRes is accepted here, but the returned lambda throws NullPointerException once it is
 * composed.
 */
internal fun iconContent(
  @DrawableRes iconRes: Int?
): @Composable () -> Unit = {
  Icon(
    painter = painterResource(iconRes!!),
    contentDescription = null,
    modifier = Modifier.size(16.dp),
    tint = AppColors.brandPrimary
  )
}
