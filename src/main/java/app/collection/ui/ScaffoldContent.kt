package app.collection.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import app.market.Marketplace.MarketplaceData

/**
 * The opt-in covers ListItem's experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScaffoldContent(screen: MarketplaceData) {
    // All three slots read the same MarketplaceData, so a new screen updates them together.
    ListItem(
        headlineContent = {
            PartnerNameText(screen = screen)
        },
        leadingContent = {
            PartnerLogo(screen = screen)
        },
        trailingContent = {
            PartnerStats(screen = screen)
        },
    )
}
