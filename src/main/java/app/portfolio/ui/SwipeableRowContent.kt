/*
 * Builds the card for one collection in a swipeable row and may add an amount label chosen by the
 * sort option. For average price or volume, it looks up the stat for the selected period,
 * converted with toDays, and wraps it in a label tinted with the network color. For other options,
 * or when stats or the value are missing, the label is null.
 */
package app.portfolio.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.Collection
import stats.toStatsPeriod as toDays
import io.jallatra.ui.widget.CollectionCard as collectionCard
import io.jallatra.ui.widget.toColor

@ExperimentalMaterialApi
internal class SwipeableRowContent(
    private val item: Collection,
    private val sortOption: SortOption,
    private val sortKey: TimePeriod,
    private val onItemClick: (Collection) -> Unit,
    private val modifier: Modifier,
    private val showDismiss: Boolean,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val networkColor = item.network.toColor()
        // Despite the name, this holds either the average or the volume label composable, or null.
        val average = when (sortOption) {
            SortOption.FLOOR_PRICE -> null
            SortOption.AVERAGE_PRICE -> item.stats?.getAveragePrice(sortKey.toDays())?.let { average ->
                @Composable { AverageSortLabel(average, networkColor)() }
            }
            SortOption.VOLUME -> item.stats?.getVolume(sortKey.toDays())?.let { volume ->
                @Composable { VolumeSortLabel(volume, networkColor)() }
            }
            else -> null
        }
        // The optional label is the last positional argument; null gives the card no extra label.
        collectionCard(
            item,
            onItemClick,
            modifier,
            sortKey,
            showDismiss,
            selected,
            average
        )
    }
}
