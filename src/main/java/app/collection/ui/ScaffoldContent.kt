/*
 * Draws one marketplace as a Material 3 list row, with the partner name as the headline, the logo
 * at the start and the floor price at the end.
 */
package app.collection.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import app.market.Collection.MarketplaceData
import io.jallatra.ui.widget.FormattedPrice

/**
 * The opt-in covers Material 3 APIs marked experimental that this row may use.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScaffoldContent(screen: MarketplaceData) {
    // Each slot gets the same MarketplaceData, and each helper reads only the fields it needs.
    ListItem(
        headlineContent = {
            PartnerNameText(marketplace = screen)
        },
        leadingContent = {
            PartnerLogo(screen = screen)
        },
        trailingContent = {
            PartnerStats(screen = screen)
        },
    )
}

/** The marketplace's logo. */
@Composable
private fun PartnerLogo(screen: MarketplaceData) = LogoContent2(item = screen)

/** The collection's floor on the marketplace. */
@Composable
private fun PartnerStats(screen: MarketplaceData) = FormattedPrice(price = screen.floorPrice)
