package app.discover

import io.jallatra.discover.DiscoverContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The discover content state for each value of the content-likes flag.
 */
class LikedFlowMapper(
    private val likesEnabled: Flow<Boolean>,
) : Flow<DiscoverContent> {

    override suspend fun collect(collector: FlowCollector<DiscoverContent>) {
        likesEnabled.collect { enabled ->
            collector.emit(DiscoverContent.IdleContent(likesEnabled = enabled))
        }
    }
}
