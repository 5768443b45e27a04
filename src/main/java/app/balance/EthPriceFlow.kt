/*
 * A Flow of prices: each upstream value, whatever it is, triggers one fetch whose result is
 * emitted downstream.
 */
package app.balance

import io.jallatra.portfolio.balance.BalanceViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EthPriceFlow(private val flow: Flow<Any?>, private val model: BalanceViewModel) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(EthPriceFlowCollector(collector, model))
    }
}
