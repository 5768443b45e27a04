package app.content.usecase

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

// Forwards only paging data to the wrapped collector
class FilterIsInstanceCollector<T>(
    private val collector: FlowCollector<PagingData<*>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every value that is not PagingData are dropped without error.
        if (value is PagingData<*>) {
            collector.emit(value)
        }
    }
}
