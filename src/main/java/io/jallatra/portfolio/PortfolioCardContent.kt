/*
 * Forwards every parameter unchanged, and by position, to SummaryCard, adding no logic of its own.
 */
package io.jallatra.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.TimeSeries
import app.portfolio.ui.TimePeriod

@Composable
fun PortfolioCardContent(
    ethAmount: Double?,
    fiatValue: Double?,
    change: PortfolioViewModel.UiState.GraphState?,
    onSelect: (TimeSeries.DataPoint) -> Unit,
    colors: TimePeriod,
    showBreakdown: Boolean,
    showGraph: Boolean,
    upOnly: Boolean,
    graph: PortfolioViewModel.UiState.WalletBalanceState?,
    onGraphClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arguments are positional, so reordering either parameter list would silently swap same-typed
    // values such as the three Booleans.
    SummaryCard(
        ethAmount,
        fiatValue,
        change,
        onSelect,
        colors,
        showBreakdown,
        showGraph,
        upOnly,
        graph,
        onGraphClick,
        modifier
    )
}
