package io.jallatra.portfolio

import app.portfolio.ui.PortfolioTab
import display.CurrencyMode
import io.jallatra.portfolio.PortfolioViewModel.UiState
import io.jallatra.portfolio.PortfolioViewModel.UiState.GraphState
import io.jallatra.portfolio.PortfolioViewModel.UiState.WalletBalanceState

/*
 * The portfolio screen and its actions read the view model and its state under these names.
 */

/** The summary card's inputs, read from the state. */
internal val UiState.summary: UiState.SummaryState
    get() = UiState.SummaryState(
        selectedValue = collectionValueEth,
        percentChange = graphState?.percentageChange,
        // Until the first price history arrives the chart shows as loading.
        valueState = graphState ?: GraphState(loading = true),
        currencyMode = currencyMode,
        showChart = graphState != null,
        walletBalance = walletBalance,
    )

/** The wallet balance card's inputs; unknown amounts while the first balance is loading. */
internal val UiState.walletBalance: WalletBalanceState
    get() = walletBalanceState ?: WalletBalanceState(totalWalletBalanceEth = null, ethPrice = null, hasWeth = false, loading = true)

internal val WalletBalanceState.ethBalance: Double? get() = totalWalletBalanceEth

internal val UiState.SortState.option get() = selectedSortDimension

internal val UiState.showNoWalletPrompt: Boolean get() = hasNoWallets

/** The no-wallet prompt's demo button spins while the demo wallet is being added. */
internal val UiState.noWalletState: Boolean get() = demoWalletLoading

internal val UiState.upOnly: Boolean get() = upOnlyMode

/** A swipe on a row acts on the selected tab's list: hide an owned row, remove a watched or hidden one. */
internal val UiState.listActionState: UiState.TabsState get() = tabsState

internal val UiState.TabsState.action: PortfolioTab get() = selectedTab

internal val PortfolioViewModel.messages get() = messageState

/** Asks for a new sync of collections and balances; a request still pending is kept once. */
internal fun PortfolioViewModel.refresh() {
    refreshSignal.tryEmit(Unit)
}

internal fun PortfolioViewModel.setCurrencyMode(mode: CurrencyMode) = updateState { copy(currencyMode = mode) }

/** The no-wallet prompt's second action adds the demo wallet. */
internal fun PortfolioViewModel.connectWallet() = AddDemoWalletRef(this).invoke()

internal fun PortfolioViewModel.dismissInvitePrompt() = DismissAppPassBanner(this).invoke()

/** A row swiped away: the selected tab decides whether its collection is hidden or removed. */
internal fun PortfolioViewModel.onRemoveFromList(slug: String) {
    val state = state.value
    val collection = state.collections.firstOrNull { it.slug == slug } ?: return
    when (state.tabsState.selectedTab) {
        PortfolioTab.OWNED -> HideCollectionAction(this)(collection)
        PortfolioTab.WATCHING -> RemoveWatchedCollectionAction(this)(collection)
        PortfolioTab.HIDDEN -> RemoveHiddenCollectionAction(this)(collection)
    }
}

/** A message under the resource names the portfolio's actions use. */
internal fun UiMessage(textRes: Int, actionLabelRes: Int? = null, action: (() -> Unit)? = null) =
    app.messages.UiMessage(text = textRes, actionLabel = actionLabelRes, action = action)

/** The current state held by [state]; reading it in a composable subscribes that composable to it. */
internal fun <T> stateValue(state: androidx.compose.runtime.State<T>): T = state.value

internal fun getUiState(state: androidx.compose.runtime.State<UiState>): UiState = state.value

internal val UiState.SortState.selected get() = selectedSortDimension

internal val UiState.SortState.options get() = sortDimensions

/** The rows of the selected tab's collections; a swipe runs [deleteAction] on the row's collection. */
internal fun androidx.compose.foundation.lazy.LazyListScope.addPortfolioItems(
    state: UiState,
    onItemClick: (app.market.Collection) -> Unit,
    deleteAction: (app.market.Collection) -> Unit,
) = portfolioItems(state, onItemClick, deleteAction)
