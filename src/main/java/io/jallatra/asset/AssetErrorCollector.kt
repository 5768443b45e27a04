/*
 * Runs event syncing for the asset screen from the view model's eventChannel. A Unit is emitted at
 * start, so a load happens before any channel item arrives. Every item is then handed to a
 * collector built from the request source, the view model and an inner collector. For each Asset
 * it receives, that inner collector marks syncingEvents, syncs events for the asset's contract and
 * the view model's token and collection, and clears the flag.
 */
package io.jallatra.asset

import asset.Asset
import app.events.usecase.SyncAssetEventsUseCase
import io.jallatra.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.messages.UiMessage
import app.asset.usecase.TokenDetailsSource
import app.collection.ui2.AssetFlowCollector

class AssetErrorCollector(
    private val viewModel: AssetViewModel,
    private val request: TokenDetailsSource,
    private val refresher: SyncAssetEventsUseCase
) {

    suspend fun collect() {
        viewModel.eventChannel
            // Trigger an initial load before any refresh request arrives
            .onStart {
                emit(Unit)
            }
            .collect(
                AssetFlowCollector(
                    assetLoadCollector = object : FlowCollector<Asset> {
                        override suspend fun emit(value: Asset) {
                            viewModel.uiState.update { it.copy(syncingEvents = true) }
                            val result = refresher.invoke(
                                value.contractAddress,
                                viewModel.tokenId,
                                viewModel.collectionSlug
                            )
                            // The flag is cleared once the call returns, whatever the result, so
                            // isRefreshing in the combined state can drop again.
                            viewModel.uiState.update { it.copy(syncingEvents = false) }
                            // A failure only shows a generic error message; nothing is retried.
                            if (result.isFailure) {
                                viewModel.delegate.showMessage(
                                    UiMessage(R.string.generic_error)
                                )
                            }
                        }
                    },
                    request = request,
                    delegate = viewModel
                )
            )
    }
}

// The asset reload for any action on the channel: the action itself only signals it.
private fun AssetFlowCollector(
    assetLoadCollector: FlowCollector<Asset>,
    request: TokenDetailsSource,
    delegate: AssetViewModel
): FlowCollector<Any> = FlowCollector { AssetFlowCollector(upstream = assetLoadCollector, mapper = request, model = delegate).emit(Unit) }
