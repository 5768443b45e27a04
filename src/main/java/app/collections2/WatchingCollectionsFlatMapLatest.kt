/*
 * Collects the use case gateway's collections for the given flag through a
 * WatchingCollectionsFilter into the supplied collector, suspending until completion.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class WatchingCollectionsFlatMapLatest(
    private val deps: GetWatchingCollectionsUseCase,
) {
    suspend operator fun invoke(
        this_: FlowCollector<List<Collection2>>,
        value: Boolean,
    ) {
        deps.gateway.collections(value).collect(
            WatchingCollectionsFilter(this_),
        )
    }
}
