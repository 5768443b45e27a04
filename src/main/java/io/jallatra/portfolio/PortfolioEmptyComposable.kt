/*
 * Shows the empty-portfolio state as only the balance header, forwarding the item, click callback
 * and modifier.
 */
package io.jallatra.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PortfolioEmptyComposable(
    item: PortfolioViewModel.UiState.WalletBalanceState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    BalanceHeader(item, onClick, modifier)

}
