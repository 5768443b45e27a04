/*
 * Mirrors the wallet-balances preference into the view model's UI state, defaulting to true when
 * the preference is unset. Each emitted value is written through WalletBalanceStateUpdate, and the
 * call suspends while the preference flow keeps emitting.
 */
package io.jallatra.portfolio

import kotlinx.coroutines.flow.FlowCollector

internal class WalletBalanceFlagCollector(private val viewModel: PortfolioViewModel) {

    /** Collects the `wallet-balances` flag from the app preferences and updates [PortfolioViewModel] state */
    suspend operator fun invoke() {
        viewModel.preferenceStore.get("wallet-balances", true)
            .collect(WalletBalanceFlagEmitter(viewModel))
    }

    private class WalletBalanceFlagEmitter(private val viewModel: PortfolioViewModel) :
        FlowCollector<Boolean> {

        override suspend fun emit(
            value: Boolean
        ) {
            viewModel.updateState(WalletBalanceStateUpdate(enabled = value))
        }
    }
}
