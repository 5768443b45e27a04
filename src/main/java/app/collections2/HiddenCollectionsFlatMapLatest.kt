/*
 * Collects the use case's repository collections for the given flag, keeping only hidden ones,
 * until the stream ends or is cancelled.
 */
package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

class HiddenCollectionsFlatMapLatest(
    private val deps: GetHiddenCollectionsUseCase,
) {
    suspend operator fun invoke(
        this_: FlowCollector<List<Collection2>>,
        value: Boolean,
    ) {
        deps.repository.collections(value).collect(
            HiddenCollectionsCollector(this_),
        )
    }
}
