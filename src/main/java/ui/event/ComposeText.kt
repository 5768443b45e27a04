/*
 * Draws compact label pills. LabelText renders a single ellipsized line of white text on a rounded
 * accent surface. LabelRow lines up a source pill with an optional arrow and trailing pill, spaced
 * 8dp apart and centered vertically.
 */
package ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.TypographyDefaults

@Composable
fun LabelText(text: String, modifier: Modifier = Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = AppColors.accentDeep) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = Color.White, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TypographyDefaults.localTypography.current.body2)
    }
}


@Composable
fun LabelRow(sourceText: String, trailingText: String?, modifier: Modifier = Modifier) {

    Row(modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // weight(1f, false) lets each pill take only the width it needs, up to an equal share of
        // the space left after the arrow. With two long texts, each gets about half and truncates
        // with an ellipsis instead of pushing the other off screen.
        LabelText(sourceText, Modifier.weight(1f, false))
        // With a null trailingText, neither the arrow nor a second pill is drawn, so the row holds
        // just the source label.
        if (trailingText != null) {
            Image(painterResource(R.drawable.ic_arrow_right), contentDescription = "Arrow right")
            LabelText(trailingText, Modifier.weight(1f, false))
        }
    }
}
