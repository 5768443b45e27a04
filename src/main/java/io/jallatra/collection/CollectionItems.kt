/*
 * Adds the collection screen's grid rows to a lazy grid by handing the screen state, grid state,
 * paging items and every callback to CollectionGridContent and running what it returns against
 * this grid scope.
 */
package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.paging.compose.LazyPagingItems
import app.event.Event
import app.market.TimeSeries
import asset.Asset
import content.Article
import content.ContentItem
import content.TelriTix

/** The rows of the collection grid for [state], through [CollectionGridContent]. */
internal fun LazyGridScope.collectionItems(
    state: CollectionViewModel.UiState,
    listState: LazyGridState,
    pagingItems: LazyPagingItems<ContentItem>?,
    onGraphPointSelected: (TimeSeries.DataPoint) -> Unit,
    onLinkClick: (String) -> Unit,
    onAssetClick: (Asset) -> Unit,
    onActivityEventClick: (Event) -> Unit,
    onContentAuthorClick: (String) -> Unit,
    onContentSourceClick: (String, TelriTix) -> Unit,
    onContentActionClick: (String, TelriTix) -> Unit,
    onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    onTelriTixClick: (String) -> Unit,
    onContentLikeChange: (Boolean, ContentItem) -> Unit,
    onContentVisible: (ContentItem) -> Unit,
    onFirstSelectable: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onMarketplaceClick: (String) -> Unit,
    onToggledMarketplaceData: (Boolean) -> Unit,
) {
    // Several callbacks change name on the way: onFirstSelectable becomes onViewAllContent,
    // onGraphPointSelected becomes onFloorPriceClick, onAssetClick becomes onItemClick,
    // onActivityEventClick becomes onEventClick and onContentVisible becomes onContentItemVisible,
    // so a new callback has to be wired by meaning rather than by name. The built content is
    // invoked with this scope as receiver, which is what adds the rows to the grid.
    CollectionGridContent(
        viewModel = state,
        gridState = listState,
        onToggledMarketplaceData = onToggledMarketplaceData,
        onLinkClick = onLinkClick,
        contentItems = pagingItems,
        onContentAuthorClick = onContentAuthorClick,
        onContentSourceClick = onContentSourceClick,
        onContentActionClick = onContentActionClick,
        onContentBodyLinkClicked = onContentBodyLinkClicked,
        onTelriTixClick = onTelriTixClick,
        onContentLikeChange = onContentLikeChange,
        onContentItemVisible = onContentVisible,
        onViewAllContent = onFirstSelectable,
        onArticleClick = onArticleClick,
        onMarketplaceClick = onMarketplaceClick,
        onItemClick = onAssetClick,
        onEventClick = onActivityEventClick,
        onFloorPriceClick = onGraphPointSelected,
        flags = 0,
    ).invoke(this)
}
