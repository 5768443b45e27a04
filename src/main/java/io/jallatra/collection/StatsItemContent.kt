/*
 * Draws a stats row for a lazy grid item. The owned-item count sits on the left and, unless
 * privacy mode is on, the total floor value sits at the right end. The total comes from the
 * state's floor price times the item count. The whole price group is skipped when no total can be
 * computed.
 */
package io.jallatra.collection

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.FormattedPrice
import io.jallatra.ui.widget.toColor
import ui.theme.TypographyDefaults
import io.jallatra.collection.CollectionState.Assets

internal class StatsItemContent(private val state: Assets) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.collection_items_total, state.itemsOwned),
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyDefaults.localTypography.current.body2
            )
            // Takes all leftover width, so the price group is pushed to the row's end.
            Spacer(Modifier.weight(1f))

            // Privacy mode hides only the price. The item count above is still shown.
            if (!state.privacyModeEnabled) {
                val floorPrice = state.floorPrice
                // Zero items or an unknown floor gives no total. Otherwise, for example, a floor
                // of 2 with 3 items gives 6.
                val total = if (state.itemsOwned == 0L || floorPrice == null) {
                    null
                } else {
                    floorPrice * state.itemsOwned
                }
                if (total != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.collection_total_floor).uppercase(),
                            style = TypographyDefaults.localTypography.current.caption
                        )

                        // Tinted by the state's network, so the same price can show in a different
                        // color per network.
                        FormattedPrice(
                            price = total,
                            style = TypographyDefaults.localTypography.current.subtitle2,
                            tint = state.network.toColor()
                        )
                    }
                }
            }
        }
    }
}
