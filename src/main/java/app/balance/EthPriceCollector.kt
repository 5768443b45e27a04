/*
 * Emits one Unit into the collector it is invoked with, then returns.
 */
package app.balance

import kotlinx.coroutines.flow.FlowCollector

class EthPriceCollector : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
