package io.jallatra.portfolio

import androidx.compose.foundation.lazy.LazyListScope
import app.portfolio.ui.IndexedItemMapper
import app.portfolio.ui.NullSelector
import app.portfolio.ui.PortfolioItemsContent
import app.portfolio.ui.TimePeriod

class PortfolioRowItems(
    private val section: PortfolioViewModel.UiState.TimePeriodsState,
    private val onItemClick: (TimePeriod) -> Unit,
    private val selectedIndex: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With a null key, each item is keyed by its index, and count matches timePeriods.size, so
        // every index maps to exactly one period.
        scope.items(
            count = section.timePeriods.size,
            key = null,
            contentType = IndexedItemMapper(section.timePeriods, NullSelector),
            itemContent = PortfolioItemsContent(section.timePeriods, section, onItemClick, selectedIndex)
        )
    }

}
