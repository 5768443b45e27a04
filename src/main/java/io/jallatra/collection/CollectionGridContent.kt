/*
 * Builds the collection screen's lazy grid. When invoked on a LazyGridScope, it adds rows in a
 * fixed order: a full-width banner and a stats row always come first, followed by rows chosen by
 * the type of viewModel.collectionState. In the overview state it adds a description, a spacer,
 * optional marketplace prices, links and a paged content feed. In the assets state it adds an
 * optional stats row and one grid cell per asset, and in the activity state it adds a header, one
 * full-width row per distinct event and a footer while the next page loads. The constructor's
 * callbacks go unchanged to the row composables, through the private wrappers at the end of the
 * file.
 */
package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import asset.Asset
import content.Article
import content.ContentItem
import content.TelriTix
import app.event.Event
import app.market.TimeSeries
import paging.pagingItems
import app.collection.ui.ArticleSection
import app.collection.ui.CollectionComposables
import app.collection.ui.CollectionDescriptionItem
import app.collection.ui.CollectionListingItem
import maintenance.ContentFeedHeaderItem
import app.collection.ui.ItemHeaderLambdas
import app.collection.ui.ItemsContent
import app.collection.ui.ItemsIndexedContent
import app.collection.ui.ListItemContent

/**
 * The state, gridState and flags are read only by invoke; flags is handed only to the stats row,
 * while gridState goes only to the content feed rows.
 */
class CollectionGridContent(
    private val viewModel: CollectionViewModel.UiState,
    private val gridState: LazyGridState,
    val onToggledMarketplaceData: (Boolean) -> Unit,
    val onLinkClick: (String) -> Unit,
    val contentItems: LazyPagingItems<ContentItem>?,
    val onContentAuthorClick: (String) -> Unit,
    val onContentSourceClick: (String, TelriTix) -> Unit,
    val onContentActionClick: (String, TelriTix) -> Unit,
    val onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    val onTelriTixClick: (String) -> Unit,
    val onContentLikeChange: (Boolean, ContentItem) -> Unit,
    val onContentItemVisible: (ContentItem) -> Unit,
    val onViewAllContent: () -> Unit,
    val onArticleClick: (Article) -> Unit,
    val onMarketplaceClick: (String) -> Unit,
    val onItemClick: (Asset) -> Unit,
    val onEventClick: (Event) -> Unit,
    val onFloorPriceClick: (TimeSeries.DataPoint) -> Unit,
    private val flags: Int
) : Function1<LazyGridScope, Unit> {

    /**
     * Every row except the asset cells spans maxLineSpan, so each one fills a whole line of the
     * grid whatever its column count.
     */
    override fun invoke(item: LazyGridScope) {
        // The contentType lambdas and ArticleSection values group rows, so the grid only reuses a
        // composition between rows of the same type.
        item.item(span = { GridItemSpan(maxLineSpan) }, contentType = { "banner" }) {
            CollectionBannerItem(viewModel)
        }
        // The stats row is added in every state, so an empty state still shows the banner and the
        // stats.
        item.item(span = { GridItemSpan(maxLineSpan) }, contentType = { "stats" }) {
            CollectionItemsContent(viewModel, onFloorPriceClick, flags)
        }
        // The state is read once into a local so the is-checks below can smart-cast it and all
        // branches see the same value.
        val collectionState = viewModel.collectionState
        if (collectionState is CollectionState.Overview) {
            // A missing description or name becomes an empty string, so the description row is
            // added even when both are null.
            val text = collectionState.description ?: ""
            val name = collectionState.name ?: ""
            val contentFeedEnabled = viewModel.contentFeedEnabled
            val contentLikesEnabled = viewModel.contentLikesEnabled

            item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Description) {
                CollectionDescriptionItem(
                    description = text,
                    title = name,
                    verified = collectionState.isVerified
                )
            }
            // This spacer uses the same content type as the one before the feed, so either can
            // reuse the other's composition.
            item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Spacer) {
                CollectionComposables.spacerItem(this)
            }
            // Both the feature flag and at least one entry are needed; with the flag on and an
            // empty marketplaceData list, no price row is added.
            if (viewModel.multiMarketplaceEnabled && collectionState.marketplaceData.isNotEmpty()) {
                item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.MarketplaceFloorPrices) {
                    // hasSeenMultiMarketplacePrices is passed as showMoreExpanded, and the toggle
                    // callback reports changes back through onToggledMarketplaceData.
                    CollectionListingItem(
                        marketPlaceData = collectionState.marketplaceData,
                        onMarketplaceClick = onMarketplaceClick,
                        showMoreExpanded = viewModel.hasSeenMultiMarketplacePrices,
                        onToggledMarketplaceData = onToggledMarketplaceData
                    )
                }
            }
            // The links row is added on every overview, even when the links list is empty.
            item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Links) {
                TabRowContent(
                    links = collectionState.links,
                    onSelected = onLinkClick
                )
            }
            // The feed section needs a non-null pager with at least one loaded item; while the
            // first page is still loading, itemCount is zero and no feed rows appear.
            if (contentItems != null && contentItems.itemCount > 0) {
                item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Spacer) {
                    CollectionComposables.spacerItem(this)
                }
                item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Activity) {
                    ContentFeedHeaderItem(
                        enabled = contentFeedEnabled,
                        onViewAllClick = onViewAllContent
                    )
                }
                // Each feed item is keyed by its id, and lazy grid keys must be unique, so two
                // loaded items with the same id cannot share the grid. The whole pager and the
                // grid state are also passed to each row.
                item.pagingItems(
                    items = contentItems,
                    key = { contentItem -> contentItem.id },
                    span = { GridItemSpan(maxLineSpan) }
                ) { contentItem ->
                    ItemsIndexedContent(
                        contentItem = contentItem,
                        showViewAll = contentFeedEnabled,
                        gridState = gridState,
                        onItemVisible = onContentItemVisible,
                        onAuthorClick = onContentAuthorClick,
                        likesEnabled = contentLikesEnabled,
                        contentItems = contentItems,
                        onLinkClick = onLinkClick,
                        onSourceClick = onContentSourceClick,
                        onActionClick = onContentActionClick,
                        onContentBodyLinkClicked = onContentBodyLinkClicked,
                        onContentLikeChange = onContentLikeChange,
                        onTelriTixClick = onTelriTixClick,
                        onArticleClick = onArticleClick
                    )
                }
                // The loading row appears only while a next page is being appended, not during a
                // refresh or a prepend.
                if (contentItems.loadState.append == LoadState.Loading) {
                    item.item(span = { GridItemSpan(maxLineSpan) }, contentType = ArticleSection.Loading) {
                        CollectionComposables.loadingItem(this)
                    }
                }
            }
        } else if (collectionState is CollectionState.Loading) {
        } else if (collectionState is CollectionState.Assets) {
            // The stats row appears only when more than one item is owned; for example, itemsOwned
            // of 1 shows assets alone.
            if (collectionState.itemsOwned > 1L) {
                item.item(span = { GridItemSpan(maxLineSpan) }) {
                    StatsItemContent(collectionState)
                }
            }
            // The asset cells give no span, so each one takes a single column and the assets fill
            // the grid side by side. The asset id is the key.
            item.items(collectionState.assets, key = { asset -> asset.id }) { asset ->
                ItemsContent(asset, onItemClick)
            }
        } else if (collectionState is CollectionState.Activity) {
            // Pages can repeat events; only the first one of each id is shown.
            val events = collectionState.events.distinctBy { it.id }
            // A null screen title becomes an empty string, which every event row receives.
            val title = viewModel.title ?: ""
            item.item(span = { GridItemSpan(maxLineSpan) }) {
                ItemHeaderLambdas.header()
            }
            // The deduplicated list supplies the unique keys and is also passed whole to every
            // row.
            item.items(
                events,
                key = { event -> event.id },
                span = { GridItemSpan(maxLineSpan) }
            ) { event ->
                ListItemContent(
                    event = event,
                    title = title,
                    events = events,
                    onEventClick = onEventClick
                )
            }
            // The footer row is shown only while the next page of events is loading.
            if (collectionState.loadingNextPage) {
                item.item(span = { GridItemSpan(maxLineSpan) }) {
                    ItemHeaderLambdas.footer()
                }
            }
        } else if (collectionState is CollectionState.Listings) {
        } else if (collectionState != CollectionState.Empty) {
            if (collectionState is CollectionState.WebView) {
            } else {
            }
        }
    }
}

/** The banner with the collection's image over it. */
@Composable
private fun CollectionBannerItem(state: CollectionViewModel.UiState) =
    CollectionBanner(bannerImageUrl = state.bannerImageUrl, imageUrl = state.imageUrl)

/** The price graph and the stats. */
@Composable
private fun CollectionItemsContent(
    state: CollectionViewModel.UiState,
    onSelect: (TimeSeries.DataPoint) -> Unit,
    flags: Int,
) = CollectionItemsContent(state) { point -> point?.let(onSelect) }.Content()

/** The collection's description, with its name and verified mark. */
@Composable
private fun androidx.compose.foundation.lazy.grid.LazyGridItemScope.CollectionDescriptionItem(
    description: String,
    title: String,
    verified: Boolean,
): Unit = app.collection.ui.CollectionDescriptionItem(description, title, verified).invoke(this)

/** The floor prices by marketplace. */
@Composable
private fun CollectionListingItem(
    marketPlaceData: List<app.market.Collection.MarketplaceData>,
    onMarketplaceClick: (String) -> Unit,
    showMoreExpanded: Boolean,
    onToggledMarketplaceData: (Boolean) -> Unit,
) = CollectionListingItem(marketPlaceData, onMarketplaceClick, !showMoreExpanded, onToggledMarketplaceData).Render()

/** The collection's links, one row each. */
@Composable
private fun TabRowContent(
    onSelected: (String) -> Unit,
    links: List<CollectionState.Overview.Link>,
) = TabRowContent(items = links, onTabSelected = onSelected)
