/*
 * Renders a collection's price graph and stats block from one CollectionViewModel.UiState
 * snapshot. Content reads graphState and statsState and passes them through two private adapters
 * that rename the arguments for the underlying PriceGraph and PriceLabel composables. The graph is
 * left out on the activity tab, while the stats always render. Points the user selects on the
 * graph flow back to the caller through onSelect.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chain.ChainNetwork
import app.market.TimeSeries
import app.portfolio.ui.TimePeriod

/**
 * The price graph and stats block.
 */
class CollectionItemsContent(
    val state: CollectionViewModel.UiState,
    val onSelect: (TimeSeries.DataPoint?) -> Unit,
) {

    /**
     * Draws nothing of its own; every value comes from state, so a new UiState instance is needed
     * to change what is shown.
     */
    @Composable
    fun Content() {
        // The negative offset shifts the whole block 24dp upward so it overlaps the content above
        // it. Offset moves the drawing without changing the measured size, so the space below is
        // not reduced.
        Column(
            modifier = Modifier.offset(y = (-24).dp),
        ) {
            // Only CollectionState.Activity counts as the activity tab; any other collectionState
            // shows the graph.
            val isActivityTab = state.collectionState is CollectionState.Activity
            // A null network falls back to ETHEREUM. The same value goes to both the graph and the
            // stats, so they always use the same chain.
            val chainNetwork = state.network ?: ChainNetwork.ETHEREUM
            if (!isActivityTab) {
                // The adapter enables the graph only when neither privacy mode nor loading is on.
                // For example, when loading is true the graph is drawn but disabled.
                PriceGraph(
                    price = state.graphState.price,
                    oneDayChange = state.graphState.oneDayChange,
                    dataPoints = state.graphState.dataPoints,
                    onSelect = onSelect,
                    timePeriod = state.graphState.timePeriod,
                    privacyModeEnabled = state.graphState.privacyModeEnabled,
                    chain = chainNetwork,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    loading = state.graphState.loading,
                )
            }
            // Rendered on every tab. isActivityTab is passed through as the label's selected flag,
            // so the label can change with the tab even though the graph is hidden.
            PriceLabel(
                averageSalePrice = state.statsState.averageSalePrice,
                supply = state.statsState.supply,
                holders = state.statsState.holders,
                volumeTraded = state.statsState.volumeTraded,
                chain = chainNetwork,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                isActivityTab = isActivityTab,
            )
        }
    }
}

/** The price graph, with the names the block gives its values. */
@Composable
private fun PriceGraph(
    price: Double?,
    oneDayChange: Double?,
    dataPoints: List<TimeSeries.DataPoint>,
    onSelect: (TimeSeries.DataPoint?) -> Unit,
    timePeriod: TimePeriod,
    privacyModeEnabled: Boolean,
    chain: ChainNetwork,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) = PriceGraph(
    high = oneDayChange,
    low = price,
    dataPoints = dataPoints,
    onPointSelected = onSelect,
    timePeriod = timePeriod,
    enabled = !privacyModeEnabled && !loading,
    network = chain,
    modifier = modifier,
)

/** The stats below the graph, with the names the block gives its values. */
@Composable
private fun PriceLabel(
    chain: ChainNetwork,
    averageSalePrice: Double?,
    supply: Int?,
    holders: Int?,
    volumeTraded: Double?,
    modifier: Modifier = Modifier,
    isActivityTab: Boolean = false,
) = PriceLabel(
    high = volumeTraded,
    min = supply,
    max = holders,
    price = averageSalePrice,
    network = chain,
    modifier = modifier,
    selected = isActivityTab,
)
