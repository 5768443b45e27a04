package io.jallatra.asset

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AssetLazyListContent(
    private val onViewOnOpenSea: (String) -> Unit,
    private val onCollectionClick: () -> Unit,
    private val onTraitClick: (String) -> Unit,
    private val onEstimatedValueClick: () -> Unit,
    private val padding: Float,
    private val uiState: State<AssetViewModel.UiState>,
    private val onEventClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        items.item {
            AssetInfoSpacerItem(padding, uiState).invoke(this)
        }

        // Both header items get the same padding value, used as the thumbnail padding and as the
        // summary's upward offset.
        items.item {
            AssetInfoItemContent(padding, uiState).invoke(this)
        }

        // First tab shows the asset details, second tab the activity events
        when (uiState.value.tabState.selectedTab.ordinal) {
            // Matching on the ordinal ties this to the tab enum's declaration order. Any other
            // ordinal adds no rows.
            0 -> {
                val state1 = uiState.value

                if (state1.estimatedValueEnabled) {
                    // Fixed string keys keep these optional rows stable as they appear or
                    // disappear.
                    items.item(key = "estimated-value") {
                        EstimatedValueItem(
                            value = state1,
                            onEstimatedValueClick = onEstimatedValueClick
                        ).invoke(this)
                    }
                }

                if (state1.permalink != null) {
                    items.item(key = "view-opensea") {
                        OpenSeaLinkItem(
                            onViewOnOpenSea = onViewOnOpenSea,
                            link = state1.permalink
                        ).invoke(this)
                    }
                }

                if (state1.collection != null) {
                    items.item(key = "collection") {
                        ActionButtonItem(
                            value = state1,
                            onCollectionClick = onCollectionClick
                        ).invoke(this)
                    }
                }

                val rarityRank = state1.rarityRank
                val traits = state1.traits

                // The traits header shows when there is a rarity rank, even if the trait list is
                // empty.
                if (rarityRank != null || traits.isNotEmpty()) {
                    items.item(key = "traits-spacer") {
                        Spacer(Modifier.height(16.dp))
                    }
                    items.item(key = "traits-header") {
                        TraitsSectionItem(value = state1).invoke(this)
                    }
                    items.items(
                        items = traits,
                        key = { it }
                    ) { trait ->
                        TraitItem(trait, onTraitClick)
                    }
                }
            }
            1 -> {
                val events = uiState.value.events
                val onClick = EventUrlClickHandler(onEventClick)
                items.items(
                    items = events,
                    key = { it.permalink }
                ) { event ->
                    EventItem(event, onClick)
                }
            }
        }
    }
}
