/*
 * Maps a UiState to a copy in which only displayWalletBalances is set to the given flag.
 */
package io.jallatra.portfolio

import io.jallatra.portfolio.PortfolioViewModel.UiState

internal class WalletBalanceStateUpdate(private val enabled: Boolean) : (UiState) -> UiState {

    override operator fun invoke(
        state: UiState
    ) : UiState {
        return state.copy(displayWalletBalances = enabled)
    }
}
