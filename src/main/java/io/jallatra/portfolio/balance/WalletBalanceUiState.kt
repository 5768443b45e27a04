/*
 * Holds one wallet's row in the balances state: its ETH total and fiat value, either of them null
 * when unknown, plus per-asset subtotals.
 */
package io.jallatra.portfolio.balance

data class WalletBalanceUiState(
    val totalBalance: Double?,
    val value: Double?,
    val walletAddress: String,
    val walletLabel: String?,
    val hasWeth: Boolean,
    val subtotals: List<Subtotal>
) {

    data class Subtotal(
        val currency: Int,
        val balance: Double?,
        val value: Double?
    )
}
