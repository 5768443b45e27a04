/*
 * Shows the marketplace's name as footnote text in the theme's onSurface colour. The typography
 * comes from the composition-local default, so it follows whatever value is provided above.
 */
package app.collection.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.market.Collection
import ui.theme.TypographyDefaults

@Composable
internal fun PartnerNameText(
    marketplace: Collection.MarketplaceData,
) {
    Text(
        text = marketplace.name,
        color = MaterialTheme.colors.m(),
        style = TypographyDefaults.localTypography.current.footnote
    )
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.m() = onSurface
