/*
 * Draws one row that summarises a collection's marketplaces, with the logo, the name, a count of
 * the other marketplaces and the floor price if there is one. The marketplace shown is the first
 * entry flagged default, or else the first in the list. The private extensions at the end map
 * MarketplaceData fields to the names used in the row. The list must not be empty, because the
 * fallback calls first().
 */
package app.collection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.market.Collection.MarketplaceData
import ui.theme.TypographyDefaults
import icons.marketplaceLogo
import io.jallatra.R
import io.jallatra.ui.widget.FormattedPrice

/**
 * Holds the marketplace list and acts as a no-argument composable, so it can be passed wherever
 * composable content is expected.
 */
class MarketplaceSectionContent(
    private val marketplaces: List<MarketplaceData>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Takes the first entry whose default flag is set, or else the first element; an empty
        // list makes first() throw NoSuchElementException.
        val marketplace = marketplaces.find { it.isDefault } ?: marketplaces.first()
        // heightIn keeps the row at least 56dp tall, and padding applies to start, top and bottom
        // but not the end.
        Row(
            modifier = Modifier
                .heightIn(min = 56.dp)
                .padding(start = 8.dp, top = 12.dp, bottom = 12.dp),
        ) {
            Box(
                modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically)
            ) {
                // The logo resource comes from marketplaceLogo, keyed by the entry's marketplace
                // code.
                Icon(
                    painter = painterResource(marketplaceLogo(marketplace.id)),
                    contentDescription = "Logo",
                    modifier = Modifier.size(30.dp)
                )
            }

            // weight(1f) gives the text column all the width left after the logo and price boxes,
            // which pushes the price to the end.
            Column(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = marketplace.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typography.headline
                )
                // Counts only the other marketplaces: with 4 entries the value is 3, used both to
                // pick the plural form and as the format argument, and a single entry gives 0.
                Text(
                    text = pluralStringResource(
                        R.plurals.collection_marketplaces_subtitle,
                        marketplaces.size - 1, marketplaces.size - 1
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = typography.footnote
                )
            }

            Box(
                modifier = Modifier.padding(horizontal = 8.dp).align(Alignment.CenterVertically)
            ) {
                // When floorPrice is null the box stays empty but keeps its 8dp padding on each
                // side, so the row layout does not shift.
                if (marketplace.floorPrice != null) {
                    FormattedPrice(
                        price = marketplace.floorPrice,
                        color = MaterialTheme.colorScheme.onSurface,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }

}

/** Whether the collection's own page is on this marketplace. */
private val MarketplaceData.isDefault: Boolean get() = default

/** The marketplace's code. */
private val MarketplaceData.id: Int get() = marketplace

/** The app's text styles. */
private val typography: ui.theme.Typography
    /**
     * Read from TypographyDefaults.current at each access, so it is only usable during
     * composition.
     */
    @Composable get() = TypographyDefaults.current
