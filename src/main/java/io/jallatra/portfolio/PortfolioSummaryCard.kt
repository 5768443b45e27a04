package io.jallatra.portfolio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.market.TimeSeries
import app.portfolio.ui.TimePeriod
import io.jallatra.portfolio.PortfolioViewModel.UiState
import java.text.NumberFormat
import java.util.Locale

/**
 * The card on top of the portfolio list: the portfolio value in ETH and dollars with its change,
 * the price history chart, and the wallet balance when the user shows it. Privacy mode hides the
 * figures; up-only mode shows the change as "UP ONLY".
 */
@Composable
fun SummaryCard(
    totalValue: Double?,
    totalFiatValue: Double?,
    graphState: UiState.GraphState?,
    onSelect: (TimeSeries.DataPoint) -> Unit,
    selectedTimePeriod: TimePeriod,
    privacyModeEnabled: Boolean,
    displayWalletBalance: Boolean,
    highlightUpperBound: Boolean,
    walletBalanceState: UiState.WalletBalanceState?,
    navigateToCollectorTier: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(312.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column {
            PortfolioValueContent(
                ethAmount = totalValue,
                fiatValue = totalFiatValue,
                change = graphState,
                hideValue = privacyModeEnabled,
                showGraph = displayWalletBalance,
                upOnly = highlightUpperBound,
                graph = walletBalanceState,
                currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US),
                onSelect = onSelect,
                onGraphClick = navigateToCollectorTier,
                timeSeriesColors = selectedTimePeriod,
            )
        }
    }
}
