/*
 * Shows a fractional change as a percentage with at most one decimal, paired with a caret and a
 * color that carry its direction. The minus sign is removed, so -0.052 shows as "5.2%" with a down
 * caret and the warm accent color. A null change shows an en dash with no caret and the default
 * color. Zero shows "0%" with no caret.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalAppTypography
import java.text.DecimalFormat

@Composable
fun PriceChange(
    change: Double?,
    style: TextStyle = LocalAppTypography.current.body,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The caret appears only for a non-null, nonzero change; its direction follows the sign.
        if (change != null && change != 0.0) {
            Image(
                painter = painterResource(
                    if (change > 0) R.drawable.ic_caret_up else R.drawable.ic_caret_down
                ),
                contentDescription = "Change caret",
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }

        // The value is a fraction, so 0.123 is multiplied to 12.3 and shows as "12.3%".
        val text = change?.let {
            val formatter = DecimalFormat()
            formatter.minimumFractionDigits = 0
            formatter.maximumFractionDigits = 1
            formatter.negativePrefix = ""

            "${formatter.format(it * 100)}%"
        } ?: "\u2013"

        val color = when {
            change == null -> Color.Unspecified
            change > 0 -> AppColors.brandTertiary
            change < 0 -> AppColors.accentWarm
            else -> Color.Unspecified
        }

        Text(
            text = text,
            color = color,
            style = style,
        )
    }
}
