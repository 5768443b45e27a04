/*
 * Shows one line of text, followed by a tinted verified icon when the flag is set.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.TypographyDefaults

/**
 * Holds both values, and invoke lets an instance be called like a composable function, as in
 * VerifiedBadgeLambda("label", true)().
 */
class VerifiedBadgeLambda(val text: String, val verified: Boolean) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight with fill = false lets the text shrink and ellipsize to leave room for the
            // icon, without stretching when the text is short. The icon therefore sits right after
            // it, 8dp away.
            Text(
                text = text,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyDefaults.localTypography.current.body,
            )

            if (verified) {
                // Verified icon
                Image(
                    painter = painterResource(R.drawable.ic_verified),
                    contentDescription = "Verified",
                    colorFilter = ColorFilter.tint(AppColors.brandPrimaryVariant),
                )
            }
        }
    }
}
