/*
 * Draws a marketplace link label: its name in the headline style, then an outward-arrow icon,
 * centred vertically in one row.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.market.Collection as Collection2
import ui.theme.AppColors
import ui.theme.TypographyDefaults

@Composable
fun ExternalLinkContent(link: Collection2.MarketplaceData) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Colour comes from the Material theme, while the style comes from the app's typography
        // local read at composition.
        Text(
            text = link.name,
            color = MaterialTheme.colors.onBackground,
            style = TypographyDefaults.localTypography.current.headline
        )
        // The icon is 20 dp with 4 dp padding inside, so the arrow draws in a 12 dp area. It is
        // tinted the app's divider gray, and "Link" is its accessibility description.
        Icon(
            imageVector = Icons.Filled.ArrowOutward, contentDescription = "Link",
            Modifier
                .size(20.dp)
                .padding(4.dp), tint = AppColors.dividerGray
        )
    }
}
