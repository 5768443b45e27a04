package io.jallatra.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The wallet balance under the portfolio value: ETH held, its fiat value and the ETH price; a tap opens the balance screen. */
@Composable
internal fun BalanceHeader(
    state: PortfolioViewModel.UiState.WalletBalanceState,
    onGraphClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WalletBalanceSection(walletBalance = state, onClick = onGraphClick, modifier = modifier)
}
