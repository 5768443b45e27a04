/*
 * Builds the rows of the asset screen's lazy list. Two leading items hold the thumbnail and the
 * price summary, and the rows after them depend on the selected tab. The first tab adds optional
 * estimated value, OpenSea link, collection and traits rows, each under a fixed string key. The
 * second tab lists activity events keyed by id, and their clicks go through EventUrlClickHandler,
 * which forwards only events that have a permalink. Every row reads uiState.value at the time the
 * list is built.
 */
package io.jallatra.asset

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.event.Event
import io.jallatra.asset.AssetViewModel.UiState
import ui.event.EventTitleCard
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
        // The two leading items have no key, so the list tracks them by position.
        items.item {
            AssetInfoSpacerItem(padding, uiState).invoke(this)
        }

        items.item {
            // The same padding value is passed here as the summary's upward offset.
            AssetInfoItemContent(padding, uiState).invoke(this)
        }

        // First tab shows the asset details, second tab the activity events
        when (uiState.value.tabState.selectedTab.ordinal) {
            // Only ordinals 0 and 1 add rows, so any other tab leaves just the two leading items.
            0 -> {
                val state1 = uiState.value

                if (state1.estimatedValueEnabled) {
                    items.item(key = "estimated-value") {
                        EstimatedValueItem(
                            state = state1,
                            onAction = onEstimatedValueClick
                        ).invoke(this)
                    }
                }

                // The link row is added only for a non-null permalink, so the orEmpty fallback in
                // OpenSeaLinkItem is never reached from here.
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
                            state = state1,
                            onClick = onCollectionClick
                        ).invoke(this)
                    }
                }

                val rarityRank = state1.rarityRank
                val traits = state1.traits

                // The section appears when there is a rank or at least one trait. With a rank and
                // no traits, only the spacer and the header are added.
                if (rarityRank != null || traits.isNotEmpty()) {
                    items.item(key = "traits-spacer") {
                        Spacer(Modifier.height(16.dp))
                    }
                    items.item(key = "traits-header") {
                        TraitsSectionItem(state = state1).invoke(this)
                    }
                    // Keys come from each trait's toString, so traits must differ in their string
                    // form, because lazy list keys have to be unique.
                    items.items(
                        items = traits,
                        key = { it.toString() }
                    ) { trait ->
                        TraitItem(trait, onTraitClick)
                    }
                }
            }
            1 -> {
                val events = uiState.value.events
                val onClick = EventUrlClickHandler(onEventClick)
                // Events are keyed by id, so ids must be unique within the list.
                items.items(
                    items = events,
                    key = { it.id }
                ) { event ->
                    EventItem(event, onClick)
                }
            }
        }
    }
}

// The rows above under the names and arguments they are built with here: each is drawn inside its
// lazy item.
private val UiState.tabState get() = tabsState

private val UiState.permalink: String? get() = openseaLink

/**
 * These invoke overloads take the item scope only to fit the calls above, and ignore it.
 */
@Composable
private operator fun EstimatedValueItem.invoke(scope: LazyItemScope) = invoke()

/**
 * A null link becomes an empty string.
 */
private fun OpenSeaLinkItem(onViewOnOpenSea: (String) -> Unit, link: String?) = OpenSeaLinkItem(url = link.orEmpty(), onClick = onViewOnOpenSea)

@Composable
private operator fun OpenSeaLinkItem.invoke(scope: LazyItemScope) = invoke()

@Composable
private operator fun ActionButtonItem.invoke(scope: LazyItemScope) = invoke()

@Composable
private operator fun TraitsSectionItem.invoke(scope: LazyItemScope) = invoke()

@Composable
private fun TraitItem(trait: UiState.TraitUiState, onTraitClick: (String) -> Unit) =
    TraitRow(trait, TraitClickAction(onTraitClick, trait))

/**
 * The title falls back from the asset name to the collection name, then to the fixed text.
 */
@Composable
private fun EventItem(event: Event, onClick: (Event) -> Unit) = EventTitleCard.showEventCard(
    event = event,
    title = event.assetName ?: event.collectionName ?: "Unknown item",
    listener = { onClick(event) }
)
