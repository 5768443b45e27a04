package app.collections2

import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class GetCollectionUseCase(
    val dependencies: CollectionSource,
) {
    fun observeCollections(slug: String): Flow<Collection2> {
        // Waits until all four sources have emitted, then recomputes on any change. The wallet
        // list value is unused and only triggers a recompute.
        return combine(
            dependencies.observeCollection(slug),
            dependencies.observeHiddenCollection(),
            dependencies.observeRecognizedWalletList(true),
            dependencies.observeItems(),
        ) { collection, hiddenIds, _, items ->
            if (collection != null) {
                // A slug with no item entry gets an empty list.
                val items = items[collection.slug] ?: emptyList()
                collection.copy(items = items, hidden = hiddenIds.contains(collection.slug))
            } else {
                // filterNotNull drops this, so nothing is emitted while the collection is absent.
                null
            }
        }.filterNotNull().distinctUntilChanged().flowOn(dependencies.dispatcher)
    }
}
