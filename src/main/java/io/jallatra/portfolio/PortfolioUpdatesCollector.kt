/*
 * Runs a portfolio sync each time the view model's refresh signal fires. Each sync marks the event
 * state as syncing, runs the watched-collections sync and the ETH-price sync in parallel in the
 * given scope, waits for both, then clears the flag.
 */
package io.jallatra.portfolio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class PortfolioUpdatesCollector(
    private val viewModel: PortfolioViewModel,
    private val collectorScope: CoroutineScope,

) {
    suspend operator fun invoke() {
        // An initial Unit is emitted on subscription so a sync also runs before the first signal
        viewModel.refreshSignal
            .onSubscription { PortfolioUpdatesTrigger.emitUnit(this) }
            .collect(PortfolioUpdatesHandler(viewModel, collectorScope))
    }

    private object PortfolioUpdatesTrigger {
        suspend fun emitUnit(collector: FlowCollector<Unit>) = collector.emit(Unit)
    }

    private class PortfolioUpdatesHandler(
        private val viewModel: PortfolioViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<Unit> {

        /**
         * The flow waits for emit to return, so a later signal is handled only after both syncs
         * for this one have finished.
         */
        override suspend fun emit(value: Unit) {
            handleEmission()
        }

        private suspend fun handleEmission() {
            // The syncing flag is set before either job starts and cleared only after joinAll
            // returns.
            viewModel.eventState.update { it.copy(syncing = true) }
            // Both jobs are launched in the given scope, not the collector's own coroutine, so
            // they run at the same time.
            listOf(
                scope.launch { SyncWatchedCollections(viewModel)() },
                scope.launch { SyncEthPrice(viewModel)() }
            ).joinAll()
            viewModel.eventState.update { it.copy(syncing = false) }

        }

    }
}
