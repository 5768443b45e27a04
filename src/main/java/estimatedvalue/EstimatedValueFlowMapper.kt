/*
 * A cold flow that turns each upstream message host state into its message list, emitting once per
 * upstream value and collecting upstream anew for every collector.
 */
package estimatedvalue

import app.messages.MessageHost.State as MessageHostState
import app.messages.UiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EstimatedValueFlowMapper(
    private val upstream: Flow<MessageHostState>
) : Flow<List<UiMessage>> {

    override suspend fun collect(collector: FlowCollector<List<UiMessage>>) {
        upstream.collect {
            collector.emit(it.messages)
        }
    }

}
