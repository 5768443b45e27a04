/*
 * Builds a row of asset statistics; the floor and last sale fields appear only when hideSales is
 * false, while day average and day change always show.
 */
package app.collection.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import io.jallatra.ui.widget.FormattedPrice
import io.jallatra.ui.widget.PriceChange
import io.jallatra.ui.widget.labeledField as StatsItem
import androidx.compose.foundation.layout.RowScope

fun statsBarContent(
    hideSales: Boolean,
    floorPrice: Double?,
    color: Color,
    lastSalePrice: Double?,
    dayAverage: Double?,
    dayChange: Double?
): @Composable RowScope.() -> Unit = {
    if (!hideSales) {
        // Each field pairs a localized label with a price drawn in the given color.
        StatsItem(stringResource(R.string.asset_floor)) {
            FormattedPrice(floorPrice, color = color)
        }
        StatsItem(stringResource(R.string.asset_last_sale)) {
            FormattedPrice(lastSalePrice, color = color)
        }
    }
    StatsItem(stringResource(R.string.asset_day_average)) {
        FormattedPrice(dayAverage, color = color)
    }
    StatsItem(stringResource(R.string.asset_day_change)) {
        // Day change is drawn by PriceChange, which takes no color, unlike the price fields.
        PriceChange(dayChange)
    }
}
