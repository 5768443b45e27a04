/*
 * Holds everything one portfolio row needs and, when invoked in composition, passes it unchanged
 * to SwipeableItem.
 */
package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.Collection
import io.jallatra.portfolio.SwipeableItem

internal class PortfolioContent(
    private val item: Collection, private val
    sortKey: TimePeriod,
    private val onItemClick: (Collection) -> Unit,
    private val onDismiss: (Collection) -> Unit,
    private val label: String,
    private val showDismiss: Boolean,
    private val sortOption: SortOption,
    private val selected: Boolean,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order here must match SwipeableItem's parameter order
        // of collection, period, callbacks, label, flags, sort option and modifier.
        SwipeableItem(
            item,
            sortKey,
            this.onItemClick,
            onDismiss,
            label,
            showDismiss,
            sortOption,
            selected,
            modifier
        )
    }
}
