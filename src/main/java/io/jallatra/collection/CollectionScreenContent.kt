package io.jallatra.collection

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import asset.Asset
import content.Article
import content.ContentItem
import content.TelriTix
import app.event.Event
import app.market.TimeSeries

/**
 * Forwards every argument unchanged to CollectionBody. The arguments are positional, so their
 * order must match CollectionBody's parameters. Several callbacks share a type, such as the three
 * (String, TelriTix) ones, so a swap would still compile.
 */
@Composable
fun CollectionScreenContent(
    viewModel: CollectionViewModel.UiState,
    onRetry: () -> Unit,
    onFloorPriceClick: (TimeSeries.DataPoint) -> Unit,
    onLinkClick: (String) -> Unit,
    onItemClick: (Asset) -> Unit,
    onEventClick: (Event) -> Unit,
    contentItems: LazyPagingItems<ContentItem>,
    onContentAuthorClick: (String) -> Unit,
    onContentSourceClick: (String, TelriTix) -> Unit,
    onContentActionClick: (String, TelriTix) -> Unit,
    onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    onTelriTixClick: (String) -> Unit,
    onContentLikeChange: (Boolean, ContentItem) -> Unit,
    onContentItemVisible: (ContentItem) -> Unit,
    onViewAllContent: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onMarketplaceClick: (String) -> Unit,
    onToggledMarketplaceData: (Boolean) -> Unit
) {
    CollectionBody(
        viewModel,
        onRetry,
        onFloorPriceClick,
        onLinkClick,
        onItemClick,
        onEventClick,
        contentItems,
        onContentAuthorClick,
        onContentSourceClick,
        onContentActionClick,
        onContentBodyLinkClicked,
        onTelriTixClick,
        onContentLikeChange,
        onContentItemVisible,
        onViewAllContent,
        onArticleClick,
        onMarketplaceClick,
        onToggledMarketplaceData
    )
}
