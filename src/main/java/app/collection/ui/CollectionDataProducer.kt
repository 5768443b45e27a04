/*
 * Emits a single empty list to the wrapped collector each time produce is called.
 */
package app.collection.ui

import kotlinx.coroutines.flow.FlowCollector

class CollectionDataProducer(
    private val collector: FlowCollector<List<Nothing>>
) {
    suspend fun produce() {
        collector.emit(emptyList())
    }
}
