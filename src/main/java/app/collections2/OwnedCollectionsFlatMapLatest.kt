/*
 * Collects the owning use case's repository collections for the given flag through the owned
 * filter, suspending until that stream completes.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class OwnedCollectionsFlatMapLatest(
    private val deps: GetOwnedCollectionsUseCase,
) {
    suspend operator fun invoke(
        this_: FlowCollector<List<Collection2>>,
        value: Boolean,
    ) {
        deps.repository.collections(value).collect(
            OwnedCollectionsCollector(this_),
        )
    }
}
