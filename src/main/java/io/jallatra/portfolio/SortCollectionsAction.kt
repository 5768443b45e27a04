/*
 * Applies a sort picked by index. It looks up the SortOption, tracks its name in analytics and
 * stores it as selectedSort in the event state.
 */
package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent
import kotlinx.coroutines.flow.update
import app.portfolio.ui.SortOption

class SortCollectionsAction(private val viewModel: PortfolioViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is treated as an ordinal, so 0 picks the first declared SortOption. An index
        // outside values() throws.
        val selectedSortOption = SortOption.values()[index]
        viewModel.analyticsTracker.trackEvent(
            "actionPortfolioChangeSort",
            "sortDimension" to selectedSortOption.name,
        )

        viewModel.eventState.update {
            it.copy(selectedSort = selectedSortOption)
        }
    }
}
