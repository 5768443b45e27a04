/*
 * Streams the repository's collections for the given flag into a collector, keeping those with a
 * visible wallet entry or watched.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class CollectionsFlatMapLatest(
    private val deps: CollectionsUseCaseDeps,
) {
    suspend operator fun invoke(
        this_: FlowCollector<List<Collection2>>,
        value: Boolean,
    ) {
        deps.repository.collections(value).collect(
            VisibleCollectionsCollector(this_),
        )
    }
}
