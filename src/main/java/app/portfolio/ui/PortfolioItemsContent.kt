/*
 * Draws one selectable button per TimePeriod in a lazy list, marking the one equal to the state's
 * selected period and disabling every button while the state is disabled.
 */
package app.portfolio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.jallatra.portfolio.PortfolioViewModel
import io.jallatra.ui.widget.Button as button

internal class PortfolioItemsContent(
    private val items: List<TimePeriod>,
    private val state: PortfolioViewModel.UiState.TimePeriodsState,
    private val onItemClick: (TimePeriod) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val selected = item == state.selectedTimePeriod
        val onClick = onItemClick
        // Keying remember on the callback and the period reuses the same action object across
        // recompositions until either of them changes.
        val itemClickAction = remember(onClick, item) {
            ItemClickAction(onClick, item)
        }
        button(
            selected,
            itemClickAction,
            { ItemLabelContent(item)() },
            enabled = !state.isDisabled
        )
    }
}
