/*
 * Adapts a flow of MessageHost states into a flow of their message lists, emitting one list per
 * upstream state, in order.
 */
package app.activity

import app.messages.MessageHost
import app.messages.UiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityItemsFlow
internal constructor(
    private val upstream: Flow<MessageHost.State>
) : Flow<List<UiMessage>> {
    override suspend fun collect(
        collector: FlowCollector<List<UiMessage>>
    ) {
        upstream.collect { collector.emit(it.messages) }
    }
}
