/*
 * Holds the balance figures as nullable doubles, each of which may be absent, plus the hasWeth
 * flag.
 */
package app.balance

data class TotalBalanceUiState(
    val totalBalance: Double?,
    val currentValue: Double?,
    val ethPrice: Double?,
    val hasWeth: Boolean
)
