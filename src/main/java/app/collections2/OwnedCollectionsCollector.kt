/*
 * Keeps collections that are not hidden themselves and have at least one visible wallet entry,
 * then forwards the filtered list downstream, even when it is empty.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class OwnedCollectionsCollector(
    private val downstream: FlowCollector<List<Collection2>>,
) : FlowCollector<List<Collection2>> {
    override suspend fun emit(value: List<Collection2>) {
        val filtered = value.filter { collection ->
            collection.walletInfo.isNotEmpty() &&
                    !collection.isHidden &&
                    collection.walletInfo.any { !it.isHidden }
        }
        downstream.emit(filtered)
    }
}
