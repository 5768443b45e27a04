/*
 * Relays each Boolean emitted by observeHidden to the view model as a PortfolioVisibilityEvent,
 * through Emitter.
 */
package io.jallatra.portfolio

import kotlinx.coroutines.flow.FlowCollector
import preferences.HiddenCollectionsStore

class PortfolioVisibilityCollector(private val viewModel: PortfolioViewModel) {
    class Emitter(private val viewModel: PortfolioViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.sendEvent(PortfolioVisibilityEvent(value))
        }
    }

    /**
     * Suspends while the flow is collected; the cast throws ClassCastException unless
     * walletRepository implements HiddenCollectionsStore.
     */
    suspend fun run() {
        (viewModel.walletRepository as HiddenCollectionsStore)
            .observeHidden()
            .collect(Emitter(viewModel))
    }
}
