/*
 * Passes each emitted list on to the wrapped collector with only hidden collections kept; an empty
 * result is still emitted.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class HiddenCollectionsCollector(
    private val downstream: FlowCollector<List<Collection2>>,
) : FlowCollector<List<Collection2>> {
    override suspend fun emit(value: List<Collection2>) {
        val filtered = value.filter { collection ->
            collection.isHidden
        }
        downstream.emit(filtered)
    }
}
