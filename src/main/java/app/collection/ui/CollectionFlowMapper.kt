/*
 * Adapts a state flow of FetchingPriceHistory values into a flow of their tabs. Each collection
 * wraps the downstream collector in one that casts each value and emits its tab.
 */
package app.collection.ui

import io.jallatra.collection.CollectionTab
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CollectionFlowMapper(
    private val upstream: StateFlow<CollectionViewModel.FetchingPriceHistory>
) : Flow<CollectionTab> {

    override suspend fun collect(collector: FlowCollector<CollectionTab>) {
        upstream.collect(CollectionFlowCollector(collector))
    }

    class CollectionFlowCollector<T>(
        private val collector: FlowCollector<CollectionTab>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast relies on upstream emitting only FetchingPriceHistory, as its type states.
            val event = value as CollectionViewModel.FetchingPriceHistory
            collector.emit(event.tab)
        }
    }
}
