/*
 * Draws the asset's price summary inside a lazy list item, reading the current UI state each time
 * it composes. Sales figures are shown only when privacy mode is off, and the whole box is shifted
 * upward by offsetY dp.
 */
package io.jallatra.asset

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.ui.widget.toColor

class AssetInfoItemContent(
    private val offsetY: Float,
    private val state: State<AssetViewModel.UiState>
) {
    @Composable
    fun invoke(items: LazyItemScope) {
        // The negative y offset moves the drawn content up without changing the space it takes in
        // the list. With offsetY 24, the box draws 24 dp higher.
        Box(modifier = Modifier.offset(y = -offsetY.dp)) {
            val statsState = state.value.statsState
            PriceSummary(
                floorPrice = statsState.floorPrice,
                lastSalePrice = statsState.pricePaid,
                dayAverage = statsState.oneDayAverage,
                dayChange = statsState.oneDayChange,
                showSales = !state.value.privacyModeEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                timestamp = state.value.network.toColor()
            )
        }
    }
}
