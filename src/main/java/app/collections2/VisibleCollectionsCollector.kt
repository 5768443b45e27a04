/*
 * Forwards each list keeping collections with at least one visible wallet entry or that are
 * watched; a watched one without wallets still passes.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class VisibleCollectionsCollector(
    private val downstream: FlowCollector<List<Collection2>>,
) : FlowCollector<List<Collection2>> {
    override suspend fun emit(value: List<Collection2>) {
        val filtered = value.filter { collection ->
            collection.walletInfo.any { !it.isHidden } || collection.isWatching
        }
        downstream.emit(filtered)
    }
}
