package app.collections2

import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class GetCollectionsUseCase(
    val dependencies: CollectionSource,
) {
    fun observeCollections(slug: String): Flow<Collection2> {
        // Recomputes on any change of the stored collections, hidden slugs, wallets or watchlist.
        // Nothing is emitted while the collection is absent.
        return dependencies.collections(false)
            .map { collections -> collections.firstOrNull { it.slug == slug } }
            .filterNotNull().distinctUntilChanged().flowOn(dependencies.dispatcher)
    }

    operator fun invoke(slug: String): Flow<Collection2> = observeCollections(slug)
}
