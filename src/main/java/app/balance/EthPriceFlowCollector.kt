/*
 * Discards each value and emits instead the USD price fetched from the model's wallet repository;
 * a failing fetch fails the emit.
 */
package app.balance

import io.jallatra.portfolio.balance.BalanceViewModel
import kotlinx.coroutines.flow.FlowCollector

class EthPriceFlowCollector<T>(private val collector: FlowCollector<Double>, private val model: BalanceViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val price = model.walletRepository.fetchPrice("USD")
        collector.emit(price)
    }
}
