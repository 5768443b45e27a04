package io.jallatra.collection

import app.market.Collection as Collection2
import app.messages.UiMessage
import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logcat.LogPriority
import logcat.logcat

/** Fetches the price history of [collection] over the graph's period for the graph. */
fun GraphPriceHistoryLoader(
    viewModel: CollectionViewModel,
    collection: Collection2,
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiStateFlow.update { it.copy(fetchingPriceHistory = true) }
    val dataPoints = viewModel.load {
        viewModel.priceHistorySource(listOf(collection), viewModel.currentState().graphState.timePeriod)
    }
    viewModel.uiStateFlow.update {
        it.copy(fetchingPriceHistory = false, fetchedPriceHistoryDataPoints = dataPoints ?: it.fetchedPriceHistoryDataPoints)
    }
}

/** Syncs the user's assets of [collection] (its primary contract) in the wallets that hold it. */
fun AssetSyncLoader(
    viewModel: CollectionViewModel,
    collection: Collection2,
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiStateFlow.update { it.copy(syncingAssets = true) }
    val contractAddress = collection.primaryAssetContracts.firstOrNull()?.address.orEmpty()
    viewModel.load { viewModel.assetRepository(collection, contractAddress).getOrThrow() }
    viewModel.uiStateFlow.update { it.copy(syncingAssets = false) }
}

/** Syncs the listings of the collection [slug]. */
fun SyncListingsContinuation(
    viewModel: CollectionViewModel,
    slug: String,
): suspend CoroutineScope.() -> Unit = { viewModel.syncListings(slug) }

/** Fetches the floor resistance of the collection [slug]. */
fun FloorResistanceLoader(
    viewModel: CollectionViewModel,
    slug: String,
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiStateFlow.update { it.copy(fetchingFloorResistance = true) }
    viewModel.load { viewModel.collectionRepository.getFloorResistance(slug).getOrThrow() }
        ?.let { viewModel.floorResistanceFlow.value = it }
    viewModel.uiStateFlow.update { it.copy(fetchingFloorResistance = false) }
}

/** The result of [block], or null after showing the generic error when it fails. */
private suspend fun <T> CollectionViewModel.load(block: suspend () -> T): T? = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    logcat(LogPriority.DEBUG) { "Failed to load $collectionSlug: $e" }
    messenger.showMessage(UiMessage(R.string.generic_error))
    null
}
