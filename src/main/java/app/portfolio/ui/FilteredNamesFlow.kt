/*
 * Maps each wallet list from upstream to the addresses of its wallets not marked hidden, emitting
 * one list per upstream emission, in order.
 */
package app.portfolio.ui

import io.jallatra.wallet.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredNamesFlow(private val upstream: Flow<List<Wallet>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { wallets ->
            collector.emit(
                wallets
                    .filter { !it.isHidden }
                    .map { it.address }
            )
        }
    }
}
