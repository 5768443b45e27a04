/*
 * Adapts a flow of BalancesResponse into a flow of WalletBalance by wrapping whatever collector
 * subscribes. Each upstream response is reshaped into a single emission, with no buffering or
 * dispatcher change. Collecting it again collects the upstream again.
 */
package wallet.repository

import balance.BalancesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Chain
import io.jallatra.wallet.WalletBalance
import model.WalletBalanceItem

class WalletBalancesFlow(
    private val upstreamFlow: Flow<BalancesResponse>
) : Flow<WalletBalance> {

    /**
     * Receives upstream values and passes one converted value downstream for each.
     */
    private class WalletBalancesCollector(
        private val collector: FlowCollector<WalletBalance>
    ) : FlowCollector<BalancesResponse> {
        override suspend fun emit(value: BalancesResponse) {
            // The first token marked isTotal supplies the total, and there is none if no token is
            // marked. For tokens [TOTAL(isTotal, 10), ETH(4)] the total is 10 and only ETH becomes
            // an item.
            val total = value.tokens.firstOrNull { it.isTotal }?.balance
            // Collections are attached by exact, case-sensitive tokenName match, so a collection
            // matching no token is left out.
            val items = value.tokens.filterNot { it.isTotal }.map { t ->
                val collections = value.collections.filter { it.tokenName == t.name }
                WalletBalanceItem(
                    name = t.name,
                    balance = t.balance,
                    collections = collections.map { c ->
                        WalletBalanceItem.CollectionItem(
                            balance = c.balance,
                            // Null when no chain matches the code
                            chainId = Chain.values().firstOrNull {
                                // Chain codes match case-insensitively, so "eth" and "ETH" find
                                // the same chain.
                                it.code.equals(c.code, true)
                            }
                        )
                    }
                )
            }

            return collector.emit(WalletBalance(total, items))
        }
    }

    /**
     * Nothing runs until collect is called. Each call subscribes to upstreamFlow anew.
     */
    override suspend fun collect(collector: FlowCollector<WalletBalance>) {
        upstreamFlow.collect(WalletBalancesCollector(collector))
    }
}
