/*
 * Builds the collection screen's body by handing the UI state, the pull-to-refresh state, the
 * optional paged content items and the callbacks to CollectionScreen in one call. Every parameter
 * is passed on as it is, without being wrapped, so what each callback does is decided by the
 * caller and by CollectionScreen. The function keeps no state and adds no logic of its own. The
 * padding from the surrounding layout is applied last, to the content that CollectionScreen
 * returns.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.event.Event
import app.market.FloorResistanceBucket
import app.market.Listing
import app.market.TimeSeries
import asset.Asset
import content.Article
import content.ContentItem
import content.TelriTix

/** The tab row and the selected tab's content, below the top bar: the collection screen's body. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollectionTabs(
    state: CollectionViewModel.UiState,
    paddingValues: PaddingValues,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    pagingItems: LazyPagingItems<ContentItem>?,
    onTabSelected: (Int) -> Unit,
    onListingClick: (Listing) -> Unit,
    onLoadNextPage: () -> Unit,
    onGraphPointSelected: (TimeSeries.DataPoint) -> Unit,
    onLinkClick: (String) -> Unit,
    onAssetClick: (Asset) -> Unit,
    onActivityEventClick: (Event) -> Unit,
    onWatchClick: () -> Unit,
    onFloorResistanceBucketSelected: (FloorResistanceBucket?, Int?) -> Unit,
    onContentAuthorClick: (String) -> Unit,
    onContentSourceClick: (String, TelriTix) -> Unit,
    onContentActionClick: (String, TelriTix) -> Unit,
    onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    onTelriTixClick: (String) -> Unit,
    onContentLikeChange: (Boolean, ContentItem) -> Unit,
    onContentViewed: (ContentItem) -> Unit,
    onContentVisible: (ContentItem) -> Unit,
    onFirstSelectable: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onMarketplaceClick: (String) -> Unit,
    onToggledMarketplaceData: (Boolean) -> Unit,
) {
    // CollectionScreen takes its arguments by name and returns a content function of
    // PaddingValues, which is invoked at once with paddingValues. The refreshing flag is passed on
    // as active. Because state and refreshing are plain parameters, a change in either one
    // recomposes this call and rebuilds that content. Anything new that the screen needs must be
    // passed through here, or it will not reach CollectionScreen.
    CollectionScreen(
        state = state,
        onTabSelected = onTabSelected,
        changed = 0,
        pullRefreshState = pullRefreshState,
        items = pagingItems,
        onQueryChanged = onContentAuthorClick,
        onPrimaryAction = onContentSourceClick,
        onSecondaryAction = onContentActionClick,
        onTertiaryAction = onContentBodyLinkClicked,
        onTextChange = onTelriTixClick,
        onItemClick = onContentVisible,
        onItemLongClick = onContentViewed,
        onItemToggle = onContentLikeChange,
        onAction = onArticleClick,
        onSearch = onLinkClick,
        enabled = 0,
        visible = 0,
        onFilterSelected = onListingClick,
        onSortChanged = onFloorResistanceBucketSelected,
        onClearFilters = onLoadNextPage,
        onSectionSelected = onGraphPointSelected,
        onItemPreview = onAssetClick,
        onFooterAction = onActivityEventClick,
        onRefresh = onFirstSelectable,
        onEmptyAction = onMarketplaceClick,
        onToggle = onToggledMarketplaceData,
        active = refreshing,
        onWatchClick = onWatchClick,
    ).invoke(paddingValues)
}
