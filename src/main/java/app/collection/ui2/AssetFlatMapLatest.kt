package app.collection.ui2

import asset.Asset
import app.events.data.AssetEventSyncer as EventsRepository
import io.jallatra.asset.AssetViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * flatMapLatest cancels the previous asset's events flow when a new asset arrives. The token id
 * comes from the view model, not from the emitted asset.
 */
class AssetFlatMapLatest(
    private val eventsRepository: EventsRepository,
    private val assetViewModel: AssetViewModel
) {

    // Switches to the events of the latest asset's contract and token.
    @OptIn(ExperimentalCoroutinesApi::class)
    fun assetEvents(assets: Flow<Asset>) = assets.flatMapLatest { value ->
        eventsRepository.getAssetEvents(value.contractAddress, assetViewModel.tokenId)
    }
}

// The stored events of one token, mapped to domain events.
private fun EventsRepository.getAssetEvents(contractAddress: String, tokenId: String) =
    app.events.data.AssetEventsFlow(database.observeEvents(contractAddress, tokenId), this)
