/*
 * Fills a LazyColumn with the portfolio screen, in order: a graph item, an optional banner, the
 * tabs, the sort chips, and then content for the selected tab. The tab is read from state.value.
 * Each tab passes the shared addPortfolioItems helper its own delete action, built on the same
 * view model. Watching and Hidden show a keyed placeholder when collections is empty. Owned passes
 * the list on even when it is empty.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.market.Collection as Collection2
import app.portfolio.ui.NoHiddenEmpty
import app.portfolio.ui.NoWatchedEmpty
import app.portfolio.ui.PortfolioTab

/**
 * Adds the portfolio screen's items to a LazyColumn.
 */
class PortfolioLazyColumnContent(
    private val onItemClick: (Collection2) -> Unit,
    private val viewModel: PortfolioViewModel,
    private val onRefresh: () -> Unit,
    private val selectedTab: Int,
    private val state: State<PortfolioViewModel.UiState>,
    private val onBannerClose: () -> Unit,
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Fixed keys keep the identity of the graph and tab items stable. The sort chips item has
        // no key, so it is tracked by its position.
        val portfolioGraphKey = "portfolio-graph"
        val portfolioTabsKey = "portfolio-tabs"
        // Portfolio Header Chart
        lazyListScope.item(key = portfolioGraphKey) {
            PortfolioGraphItemContent(viewModel, onRefresh, state)
        }

        // The banner item exists only while displayAppPassBanner is true, so its presence shifts
        // the position of the unkeyed sort chips item by one.
        if (getUiState(state).displayAppPassBanner) {
            lazyListScope.item(key = "app-pass-banner") {
                InviteCenterItem(viewModel, state, onBannerClose)
            }
        }

        lazyListScope.item(portfolioTabsKey) {
            TabsItemContent(model = viewModel, state = state)
        }

        lazyListScope.item {
            with(SortChipsContent(viewModel = viewModel, state)) { Content() }
        }

        // Tab Content
        when (state.value.tabsState.selectedTab) {
            // Owned has no empty placeholder, so an empty list goes to addPortfolioItems like any
            // other.
            PortfolioTab.OWNED -> {
                lazyListScope.addPortfolioItems(
                    state.value,
                    onItemClick = onItemClick,
                    deleteAction = HideCollectionAction(viewModel)
                )
            }

            // Watching and Hidden differ only in placeholder key, placeholder composable and the
            // delete action built on the view model.
            PortfolioTab.WATCHING -> {
                val uiState = state.value
                val deleteAction = RemoveWatchedCollectionAction(viewModel)
                if (uiState.collections.isEmpty()) {
                    lazyListScope.item(key = "watched-empty") {
                        NoWatchedEmpty()
                    }
                } else {
                    lazyListScope.addPortfolioItems(
                        uiState,
                        onItemClick = onItemClick,
                        deleteAction = deleteAction
                    )
                }
            }

            PortfolioTab.HIDDEN -> {
                val uiState = state.value
                val deleteAction = RemoveHiddenCollectionAction(viewModel)
                if (uiState.collections.isEmpty()) {
                    lazyListScope.item(key = "hidden-empty") {
                        NoHiddenEmpty()
                    }
                } else {
                    lazyListScope.addPortfolioItems(
                        uiState,
                        onItemClick = onItemClick,
                        deleteAction = deleteAction
                    )
                }
            }
        }
    }
}
