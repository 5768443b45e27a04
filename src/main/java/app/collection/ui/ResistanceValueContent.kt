/*
 * Shows a collection's floor price as a formatted price, using colour-scheme colours for the
 * symbol.
 */
package app.collection.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.market.Collection as Collection2
import io.jallatra.ui.widget.FormattedPrice

@Composable
private fun ResistanceValueContent(info: Collection2.MarketplaceData) {
    // When the floor price is null, nothing is drawn. Otherwise the price is converted to a Double
    // for display.
    info.floorPrice?.let {
        FormattedPrice(
            value = it.toDouble(),
            symbolColor = MaterialTheme.colorScheme.m(),
            symbolColorFilter = MaterialTheme.colorScheme.n()
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.m() = onSurfaceVariant
private fun androidx.compose.material3.ColorScheme.n() = onSurface
