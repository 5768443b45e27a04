/*
 * Adapts a flow of collection events into a flow of their lifecycle events, one out for each one
 * in, in the same order. Nothing runs until collect, and each collection wraps the caller's
 * collector in a MappingCollector and collects upstream through it.
 */
package app.collection.ui

import androidx.lifecycle.Lifecycle
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each collection value to the lifecycle event it carries.
 */
class MappedFlow(
    val upstream: Flow<CollectionViewModel.CollectionEvent>
) : Flow<Lifecycle.Event> {

    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        val mappingCollector = MappingCollector(collector)
        upstream.collect(mappingCollector)
    }

    class MappingCollector(
        val downstream: FlowCollector<Lifecycle.Event>
    ) : FlowCollector<CollectionViewModel.CollectionEvent> {

        override suspend fun emit(value: CollectionViewModel.CollectionEvent) {
            // Forward the value's lifecycle event
            val lifecycleEvent = value.lifecycleEvent
            downstream.emit(lifecycleEvent)
        }
    }
}
