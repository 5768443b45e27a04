/*
 * Keys each wallet item by its walletAddress, so items that share an address share a key.
 */
package app.balance

import io.jallatra.portfolio.balance.WalletBalanceUiState

object BalanceItemKeySelector : Function1<WalletBalanceUiState, Any?> {
    override fun invoke(item: WalletBalanceUiState): Any? {
        return item.walletAddress
    }
}
