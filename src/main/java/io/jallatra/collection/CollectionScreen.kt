package io.jallatra.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.compose.LazyPagingItems
import app.collection.ui.CollectionFeed
import components.MessageContent
import components.WatchIcon
import app.event.Event
import app.market.FloorResistanceBucket
import app.market.Listing
import app.market.TimeSeries
import asset.Asset
import content.ContentItem
import content.Article
import content.TelriTix
import io.jallatra.R
import io.jallatra.ui.widget.TabRow
import io.jallatra.ui.widget.ScrollableTabRow
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TwoToneColors
import ui.theme.AppColors
import io.jallatra.collection.CollectionViewModel.UiState

/**
 * The class is itself a composable (PaddingValues) -> Unit, so an instance can be passed wherever
 * content receives the insets, such as a Scaffold body. The padding is applied once, on the outer
 * Column.
 */
@OptIn(ExperimentalMaterialApi::class)
class CollectionScreen(
    private val state: UiState,
    private val onTabSelected: (Int) -> Unit,
    private val changed: Int,
    private val pullRefreshState: PullRefreshState,
    private val items: LazyPagingItems<ContentItem>?,
    private val onQueryChanged: (String) -> Unit,
    private val onPrimaryAction: (String, TelriTix) -> Unit,
    private val onSecondaryAction: (String, TelriTix) -> Unit,
    private val onTertiaryAction: (String, TelriTix) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onItemClick: (ContentItem) -> Unit,
    private val onItemLongClick: (ContentItem) -> Unit,
    private val onItemToggle: (Boolean, ContentItem) -> Unit,
    private val onAction: (Article) -> Unit,
    private val onSearch: (String) -> Unit,
    private val enabled: Int,
    private val visible: Int,
    private val onFilterSelected: (Listing) -> Unit,
    private val onSortChanged: (FloorResistanceBucket, Int) -> Unit,
    private val onClearFilters: () -> Unit,
    private val onSectionSelected: (TimeSeries.DataPoint) -> Unit,
    private val onItemPreview: (Asset) -> Unit,
    private val onFooterAction: (Event) -> Unit,
    private val onRefresh: () -> Unit,
    private val onEmptyAction: (String) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val active: Boolean,
    private val onWatchClick: () -> Unit
) : @Composable (PaddingValues) -> Unit by content@{ innerPadding ->
    val tabState = state.tabsState

    Column(Modifier.padding(innerPadding).fillMaxSize()) {
        val selectedIndex = tabState.selectedIndex()
        if (tabState.tabs.size > 3) {
            TabRow(
                selectedIndex, tabState.tabs, onTabSelected = onTabSelected
            )
        } else {
            ScrollableTabRow(
                selectedIndex, tabState.tabs, onTabSelected = onTabSelected
            )
        }
        // zIndex applies only among the Column's children, so this Box draws above the tab row
        // wherever the two overlap. Pull-to-refresh gestures are caught only inside this Box, not
        // on the tabs.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)
                .zIndex(1f)
        ) {
            val collectionState = state.collectionState
            if (collectionState is CollectionState.Listings) {
                // The Listings state requires items to be non-null. The !! throws if paging items
                // are missing while this state is shown.
                CollectionFeed(
                    items = items!!,
                    onQueryChanged = onQueryChanged,
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction,
                    onTertiaryAction = onTertiaryAction,
                    onTextChange = onTextChange,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onItemToggle = onItemToggle,
                    onAction = onAction,
                    onSearch = onSearch,
                    isPreRelease = state.contentLikesEnabled
                )
            } else if (collectionState is CollectionState.Market) {
                MarketContent(collectionState, onFilterSelected, onSortChanged)
            } else if (collectionState is CollectionState.Message) {
                MessageContent(collectionState.message)
            } else {
                // This branch covers every state not matched above, and items may be null here.
                CollectionBody(
                    state = state,
                    onClearFilters = onClearFilters,
                    onItemPreview = onItemPreview,
                    onFooterAction = onFooterAction,
                    onSearch = onSearch,
                    onRefresh = onRefresh,
                    onEmptyAction = onEmptyAction,
                    onSectionSelected = onSectionSelected,
                    onToggle = onToggle,
                    items = items,
                    onQueryChanged = onQueryChanged,
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction,
                    onTertiaryAction = onTertiaryAction,
                    onTextChange = onTextChange,
                    onItemToggle = onItemToggle,
                    onItemClick = onItemClick,
                    onAction = onAction
                )
            }
            // Box stacks its children in call order. The indicator comes after the content, so it
            // draws over it; active decides whether it shows as refreshing.
            PullRefreshIndicator(active, pullRefreshState, Modifier.align(Alignment.TopCenter))
            // This comes last so the watch button floats above the feed and the indicator at the
            // bottom centre.
            Box(Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
                val watching = state.isWatching
                // The colours swap with watch status: a light surface with brand text while
                // watching, and a brand fill with white text otherwise.
                val buttonColors = if (watching) {
                    ButtonDefaults.buttonColors(
                        containerColor = AppColors.surfaceLight,
                        contentColor = AppColors.brandPrimary
                    )
                } else {
                    ButtonDefaults.buttonColors(
                        containerColor = AppColors.brandPrimary,
                        contentColor = Color.White
                    )
                }
                val watchButtonLabel = stringResource(
                    if (watching) R.string.collection_watching else R.string.collection_add_watching
                )
                TextButton(
                    text = watchButtonLabel,
                    onClick = onWatchClick,
                    colors = buttonColors,
                    shape = RoundedCornerShape(32.dp),
                    icon = WatchIcon,
                    switchState = TwoToneColors(
                        if (watching) AppColors.brandPrimary else Color.White,
                        MaterialTheme.colorScheme.background
                    )
                )
            }
        }
    }
}
