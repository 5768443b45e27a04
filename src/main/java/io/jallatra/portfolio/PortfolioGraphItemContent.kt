/*
 * Renders the portfolio summary card as one lazy-list item, filling it from the current UiState
 * and sending graph-point selection back into the view model's event state.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.portfolio.PortfolioViewModel.UiState

@Composable
fun LazyItemScope.PortfolioGraphItemContent(
    viewModel: PortfolioViewModel,
    onClick: () -> Unit,
    uiState: State<UiState>,
) {
    // Reading value here makes this item recompose whenever the UI state changes.
    val state = uiState.value
    //card with total value, graph and time periods
    SummaryCard(
        totalValue = state.collectionValueEth,
        totalFiatValue = state.collectionValueFiat,
        graphState = state.graphState,
        onSelect = SelectGraphDataPointRef(viewModel),
        selectedTimePeriod = state.timePeriodsState.selectedTimePeriod,
        privacyModeEnabled = state.privacyModeEnabled,
        highlightUpperBound = state.upOnlyMode,
        displayWalletBalance = state.displayWalletBalances,
        walletBalanceState = state.walletBalanceState,
        navigateToCollectorTier = onClick,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    )
}
