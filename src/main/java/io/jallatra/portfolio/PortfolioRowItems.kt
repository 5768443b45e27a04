/*
 * Adds one lazy-list item per time period in the section. The section, click callback and selected
 * index are captured when the object is constructed. The index is accepted but not used for
 * rendering.
 */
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
        // Because the key is null, each period button is identified by its position, so its item
        // state follows the position rather than the period.
        scope.items(
            count = section.timePeriods.size,
            key = null,
            contentType = IndexedItemMapper(section.timePeriods, NullSelector),
            itemContent = PortfolioItemsContent(section.timePeriods, section, onItemClick, selectedIndex)
        )
    }

}

/** The period buttons; each reads the selection from the section itself, so the index is not needed. */
private fun PortfolioItemsContent(
    items: List<TimePeriod>,
    section: PortfolioViewModel.UiState.TimePeriodsState,
    onItemClick: (TimePeriod) -> Unit,
    selectedIndex: Int,
) = PortfolioItemsContent(items, section, onItemClick)

/**
 * Adapts the PortfolioItemsContent object to the standard items overload by calling it with the
 * item scope and the index for each position.
 */
private fun LazyListScope.items(
    count: Int,
    key: ((index: Int) -> Any)?,
    contentType: (index: Int) -> Any?,
    itemContent: PortfolioItemsContent,
) = items(count, key, contentType) { index -> itemContent(this, index) }
