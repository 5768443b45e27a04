/*
 * Pairs a nullable total balance with a list of WalletBalanceItem entries.
 */
package io.jallatra.wallet

data class WalletBalance(
    val totalBalance: Double?,
    val walletBalances: List<WalletBalanceItem>
)
