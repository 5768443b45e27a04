/*
 * Drives collection loading from the view model's event flow. An initial Unit is injected, so a
 * load runs once on start and again for each later event. Each signal passes through
 * MappingCollector, which syncs and fetches the current collection before handing it to the nested
 * loader.
 */
package app.collection.ui

import app.floor.features.FeatureFlag
import app.market.Collection as Collection2
import io.jallatra.collection.AssetSyncLoader
import io.jallatra.collection.CollectionViewModel
import io.jallatra.collection.FloorResistanceLoader
import io.jallatra.collection.GraphPriceHistoryLoader
import io.jallatra.collection.SyncListingsContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CollectionObserver(
    private val viewModel: CollectionViewModel
) {

    suspend fun observe() {
        viewModel.eventFlow
            .onStart { emit(Unit) }
            .collect(MappingCollector(CollectionItemLoader(viewModel), viewModel))
    }

    class CollectionItemLoader(
        private val viewModel: CollectionViewModel
    ) : FlowCollector<Collection2> {
        /**
         * Each loader is launched as its own coroutine in viewModelScope. Emit therefore returns
         * without waiting, and the loaders run concurrently until the view model's scope is
         * cancelled.
         */
        override suspend fun emit(value: Collection2) {
            viewModel.viewModelScope.launch(
                block = GraphPriceHistoryLoader(
                    viewModel,
                    value
                )
            )
            viewModel.viewModelScope.launch(block = AssetSyncLoader(viewModel, value))
            val collection = value.slug
            viewModel.viewModelScope.launch(block = SyncListingsContinuation(viewModel, collection))

            // Floor resistance loads only while the PRICE_RESISTANCE flag is enabled.
            if (viewModel.networkRepository.isEnabled(FeatureFlag.PRICE_RESISTANCE)) {
                viewModel.viewModelScope.launch(block = FloorResistanceLoader(viewModel, collection))
            }
        }
    }
}
