package io.jallatra.portfolio.balance

import app.balance.TotalBalanceUiState

/**
 * The balance screen: [Loading] until the stored balances are read, then the balances.
 */
sealed interface BalanceUiState {
    object Loading : BalanceUiState

    /** Balances to show; [loading] while a refresh runs. */
    sealed interface Loaded : BalanceUiState {
        val total: TotalBalanceUiState
        val wallets: List<WalletBalanceUiState>
        val loading: Boolean
    }

    data class Balances(
        override val total: TotalBalanceUiState,
        override val wallets: List<WalletBalanceUiState>,
        override val loading: Boolean,
    ) : Loaded
}
