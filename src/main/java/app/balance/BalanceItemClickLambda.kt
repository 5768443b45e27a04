/*
 * Binds one wallet to onClick, so invoking this with no arguments reports that wallet.
 */
package app.balance

import io.jallatra.portfolio.balance.WalletBalanceUiState

class BalanceItemClickLambda(private val onClick: Function1<WalletBalanceUiState, Unit>, private val item: WalletBalanceUiState) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
