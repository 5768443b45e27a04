/*
 * Turns each Unit signal into a collection value. It first syncs the collection, then takes the
 * first value observed for the view model's slug and emits it downstream, skipping a null result.
 */
package app.collection.ui

import app.market.Collection as Collection2
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class MappingCollector(
    private val upstream: FlowCollector<Collection2>,
    private val viewModel: CollectionViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.syncCollection()
        viewModel.collectionSource.observeCollection(viewModel.collectionSlug).first()?.let {
            upstream.emit(it)
        }
    }
}

/** The collection [slug], as stored. */
private fun app.collections2.GetCollectionsUseCase.observeCollection(slug: String) = observeCollections(slug)
