/*
 * Builds the asset screen state by combining five view model flows and writing the result through
 * updateState. Once every flow has emitted, and the estimated value flow has given a non-null
 * asset, each new value from any flow re-derives trait rows with rarity and search links, a save
 * file name, the estimated value row and a refresh flag. It also logs one viewAsset event while
 * initialized is set. collect suspends for as long as the combined flow runs.
 */
package io.jallatra.asset

import io.jallatra.analytics.logEvent
import android.net.Uri
import asset.Media
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import app.collections2.GetCollectionsUseCase
import app.market.Collection as Collection2
import app.collection.ui2.StatsUiState
import app.collection.ui2.TabsUiState

class AssetCombineCollector(private val viewModel: AssetViewModel) {

    suspend fun collect() {
        // The lambda parameters take the flows in order, so events receives
        // viewModel.estimatedValue and isPrivacyModeEnabled receives viewModel.isOnline.
        combine(
            viewModel.estimatedValueFlow.filterNotNull(),
            viewModel.collectionSource.observe(viewModel.collectionSlug),
            viewModel.estimatedValue,
            viewModel.isOnline,
            viewModel.uiState
        ) { asset, collection, events, isPrivacyModeEnabled, state ->
            val totalSupply = collection.stats?.totalSupply
            // Rarity is the trait count as a percent of total supply; for example, 50 of 10000
            // gives 0.5. It is null when the count is not positive or the supply is unknown, and
            // sortedBy puts null rarities first, then the rarest.
            val traits = asset.traits.map { trait ->
                val rarityPercentage = if (trait.count > 0 && totalSupply != null) {
                    ((trait.count.toDouble() / totalSupply) * 100)
                } else {
                    null
                }
                // Slug, type and value pass through Uri.encode so spaces or & cannot break the
                // query. The link searches the collection for this single trait, buy-now only,
                // cheapest first.
                val url = "https://opensea.io/collection/${Uri.encode(asset.collectionSlug)}" +
                        "?search[sortAscending]=true" +
                        "&search[sortBy]=PRICE" +
                        "&search[stringTraits][0][name]=${Uri.encode(trait.type)}" +
                        "&search[stringTraits][0][values][0]=${Uri.encode(trait.value)}" +
                        "&search[toggles][0]=BUY_NOW"
                AssetViewModel.UiState.TraitUiState(
                    type = trait.type,
                    value = trait.value,
                    count = trait.count,
                    collectionTotalSupply = totalSupply,
                    rarityPercentage = rarityPercentage,
                    url = url
                )
            }.sortedBy { it.rarityPercentage }
            val extension = when (asset.media) {
                is Media.Image -> ".jpg"
                is Media.Video -> ".mp4"
                is Media.Svg -> ".svg"
                null -> ""
            }
            // Only images get a file name for saving
            val filename = (asset.media as? Media.Image)?.let {
                // With no asset name, the collection name plus the current milliseconds is used;
                // for example, collection Apes gives Apes_<millis>.jpg.
                asset.name?: "${collection.name}_${System.currentTimeMillis()}"
            }?.plus(extension)

            val estimatedValueEnabled = collection.support.enabled
            // When support is enabled, a running fetch shows Separator and an idle one shows the
            // asset's value; when disabled, Header is shown.
            val estimatedValueState = if (estimatedValueEnabled) {
                if (state.fetchingEstimatedValue) {
                    AssetListItem.Separator
                } else {
                    AssetListItem.EstimatedValue(asset.estimatedValue)
                }
            } else {
                AssetListItem.Header
            }
            val refreshing = state.syncingCollection ||
                    state.syncingAsset ||
                    state.syncingEvents ||
                    state.fetchingEstimatedValue
            // The event is logged on the first emission after initialized is set, and the flag is
            // then cleared so that later emissions do not log again.
            if (viewModel.initialized) {
                viewModel.analytics.logEvent(
                    "viewAsset",
                    "estimatedValueAvailable" to estimatedValueEnabled,
                    "collectionId" to viewModel.collectionSlug
                )
                viewModel.initialized = false
            }
            // This finds the first primary contract with the asset's address, or null. pricePaid
            // below is hidden only when a contract is found with contractType 2.
            val contract = collection.primaryAssetContracts
                .find { it.address == asset.contractAddress }
            viewModel.updateState {
                copy(
                    title = asset.name,
                    tabsState = TabsUiState(selectedTab = state.tabSelected),
                    media = asset.media,
                    videoMedia = asset.videoMedia,
                    statsState = StatsUiState(
                        floorPrice = collection.stats?.floorPrice,
                        pricePaid = asset.lastSalePrice.takeIf { contract?.contractType != 2 },
                        oneDayAverage = collection.stats?.oneDayAveragePrice,
                        oneDayChange = collection.stats?.getChange(1)
                    ),
                    openseaLink = asset.permalink,
                    rarityRank = asset.rarityRank,
                    traits = traits,
                    filename = filename,
                    privacyModeEnabled = isPrivacyModeEnabled,
                    events = events,
                    isRefreshing = refreshing,
                    estimatedValueState = estimatedValueState,
                    network = collection.network,
                    collection = collection
                )
            }
        }
            .collect()
    }
}

// The collection lookup and its estimated value support, under the names used above.
private fun GetCollectionsUseCase.observe(collectionSlug: String) = observeCollections(collectionSlug)

private val Collection2.Support.enabled: Boolean get() = estimatedValue
