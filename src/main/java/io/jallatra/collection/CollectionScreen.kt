/*
 * Builds the collection screen: the class is itself a composable content lambda that takes the
 * scaffold's inner padding. It draws a tab row, then a pull-to-refresh box that picks one body
 * from the selected tab and state, and then overlays the refresh indicator and a watch toggle
 * button. The listings body is the top-level CollectionScreen function, reached through the
 * MarketContent alias: a two-column grid with an optional floor-resistance card whose bar chart
 * reports the tapped bucket and its index. The two private wrappers rename the constructor
 * callbacks to the parameter names of the imported feed and body composables, and prices go
 * through formatPrice.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import app.market.FloorResistance
import modifiers.cardStyle
import app.collection.ui.BarColors
import maintenance.ContentType
import java.math.RoundingMode
import java.text.DecimalFormat
import io.jallatra.collection.CollectionScreen as MarketContent
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import io.jallatra.ui.widget.CoilImage

/**
 * The class delegates the composable function type to the lambda labelled content, so an instance
 * is called like a composable with the inner padding. The lambda reads vals fixed at construction,
 * so showing new state needs a new instance.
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

    /**
     * Inner padding is applied before fillMaxSize, so the tabs and the body start inside the area
     * the scaffold leaves free.
     */
    Column(Modifier.padding(innerPadding).fillMaxSize()) {
        val selectedIndex = tabState.selectedIndex
        // Up to three tabs share the width in a fixed row. Four or more, such as overview, feed,
        // assets and activity, use a scrollable row, and both rows get the same index, tabs and
        // click callback.
        if (tabState.tabs.size <= 3) {
            TabRow(
                selectedIndex, tabState.tabs, onTabClick = onTabSelected
            )
        } else {
            ScrollableTabRow(
                selectedIndex, tabState.tabs, onTabClick = onTabSelected
            )
        }
        // pullRefresh wraps every body branch, so the pull gesture works the same on feed,
        // listings, message and other content. zIndex(1f) draws this box above its sibling tab
        // row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)
                .zIndex(1f)
        ) {
            val collectionState = state.collectionState
            // Branch order matters. The feed tab wins over any collectionState, so a Listings or
            // Message state is not shown while the feed is selected, and items must be non-null on
            // that tab or the !! throws.
            if (state.tabsState.selectedTab is CollectionTab.Feed) {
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
            } else if (collectionState is CollectionState.Listings) {
                // MarketContent is this file's import alias for CollectionScreen. With three
                // arguments it resolves to the grid function below, not the class: listing taps go
                // to onFilterSelected and bucket taps to onSortChanged.
                MarketContent(collectionState, onFilterSelected, onSortChanged)
            } else if (collectionState is CollectionState.Message) {
                MessageContent(collectionState.message)
            } else {
                // Every remaining state goes to the private wrapper, which renames the callbacks
                // for the imported body; here items may be null.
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
            // Because it is placed after the body in the same Box, the indicator draws on top of
            // it. active is the refreshing flag it shows, and pullRefreshState supplies the pull
            // progress.
            PullRefreshIndicator(active, pullRefreshState, Modifier.align(Alignment.TopCenter))
            // The watch button floats over the bottom centre of whichever body is shown. The
            // grid's 80dp bottom padding lets its last row scroll up clear of this area.
            Box(Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
                val watching = state.isWatching
                // Colours invert with the watch state: watching shows brand-coloured content on a
                // light surface, and not watching shows white on the brand colour.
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
                // The first switchState colour matches the content colour chosen above, brand when
                // watching and white otherwise. The second is the Material 3 background, read
                // through the extension further down.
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


/**
 * Lays out the grid in a fixed order: an optional floor-resistance card, then either the
 * no-results row or a count header followed by one card per listing. If noResults is false and the
 * list is empty, only the card can appear.
 */
@Composable
fun CollectionScreen(
    state: CollectionState.Listings,
    onListingClick: (Listing) -> Unit,
    onBucketSelected: (FloorResistanceBucket, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Content padding is 16dp start, 24dp top, 16dp end and 80dp bottom, and spacedBy(16.dp)
    // separates both the rows and the two columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 24.dp, 16.dp, 80.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val floorResistance = state.floorResistance
        // The card is added only when there are buckets. PriceBadge takes the first bucket and
        // BarChart takes the maximum count, and both throw on an empty list.
        if (floorResistance != null && floorResistance.buckets.isNotEmpty()) {
            // maxLineSpan makes this item fill the whole row, that is both columns. contentType
            // lets the grid reuse compositions only between items of the same kind.
            item(
                span = { GridItemSpan(maxLineSpan) },
                contentType = ContentType.FloorResistance,
            ) {
                // This re-reads the property instead of using the checked local, so the let is
                // what yields a non-null value here.
                state.floorResistance?.let {
                    PriceBadge(
                        bucket = it,
                        price = state.floorPrice,
                        onClick = onBucketSelected,
                    )
                }
            }
        }

        // noResults takes priority over the listings. The header and cards appear only when it is
        // false and the list is non-empty.
        if (state.noResults) {
            item(
                span = { GridItemSpan(maxLineSpan) },
                contentType = ContentType.EmptyState,
            ) {
                NoResultsItem(state)
            }
        } else if (state.listings.isNotEmpty()) {
            item(
                span = { GridItemSpan(maxLineSpan) },
                contentType = ContentType.Header,
            ) {
                TotalCountItem(state)
            }

            // Listing ids are the keys and must be unique within the list, because a lazy grid
            // rejects duplicate keys. Keys keep each card's state with its listing when the order
            // changes.
            items(
                state.listings,
                key = { listing -> listing.id },
                contentType = { ContentType.Listing },
            ) { listing ->
                ListingCard(
                    listing = listing,
                    onClick = { onListingClick(listing) }
                )
            }
        }
    }
}

/**
 * Draws one bottom-aligned bar per bucket, with its height set by its listings count relative to
 * the largest count. The list must be non-empty because max() throws otherwise. The default
 * colours test the Material 2 background: luminance above 0.5 counts as light and gives the brand
 * colour at 30% alpha and the on-light colour; otherwise they use 60% alpha and on-dark.
 */
@Composable
fun BarChart(
    list: List<FloorResistanceBucket>,
    onClick: (FloorResistanceBucket) -> Unit,
    modifier: Modifier = Modifier,
    colors: BarColors = BarColors(
        AppColors.brandPrimary.copy(
            alpha = if (MaterialTheme.colors.background.luminance() > 0.5) 0.3f else 0.6f
        ),
        AppColors.brandPrimary,
        if (MaterialTheme.colors.background.luminance() > 0.5) AppColors.onLight else AppColors.onDark,
    ),
) {
    val counts = list.map { it.listings }
    // For example, counts 2, 5 and 0 give a maximum of 5 and height fractions 0.4, 1.0 and 0.0,
    // which are 25.6dp, 64dp and 0dp in PriceBadge's 64dp chart.
    val maxValue = counts.max()
    // Division by a zero maximum yields NaN, which is shown as an empty bar
    val normalizedData = counts.map { count ->
        (count.toFloat() / maxValue).takeUnless { it.isNaN() } ?: 0f
    }
    val density = LocalDensity.current
    val rounding = 4.dp
    // The same 4dp is both the gap between bars and the corner radius. Both are turned into pixels
    // for the width arithmetic and back into dp for layout.
    val spacingPx = with(density) { rounding.toPx() }
    // n bars have n-1 gaps; for example, 3 bars with 10px gaps give 20px.
    val totalSpacing = spacingPx * (normalizedData.size - 1)
    val cornerRadius = with(density) { rounding.toPx() }
    BoxWithConstraints(modifier) {
        // Each bar gets an equal share of the width left after the gaps, so bars plus spacedBy
        // gaps fill maxWidth exactly. For example, 300px with 3 bars and 20px of gaps gives
        // 93.33px per bar.
        val barWidth = with(density) {
            ((constraints.maxWidth - totalSpacing) / normalizedData.size).toDp()
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(with(density) { spacingPx.toDp() }),
            verticalAlignment = Alignment.Bottom,
        ) {
            // normalizedData is mapped from the same list, so index lines up with bucket. Only
            // colors.primary is drawn, as a packed Long through the background helper below, and a
            // tap reports the bucket itself.
            list.forEachIndexed { index, bucket ->
                Box(
                    Modifier
                        .width(barWidth)
                        .fillMaxHeight(normalizedData[index])
                        .background(
                            colors.primary,
                            RoundedCornerShape(with(density) { cornerRadius.toDp() })
                        )
                        .clickable { onClick(bucket) }
                )
            }
        }
    }
}

/**
 * Shows the floor price when it is known, the listings count of the selected bucket, and the
 * chart. bucket must hold at least one bucket, because the first one seeds the selection.
 */
@Composable
fun PriceBadge(
    bucket: FloorResistance,
    price: Double?,
    onClick: (FloorResistanceBucket, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    // remember has no key, so the selection survives recomposition and keeps its bucket even if a
    // different FloorResistance is passed in. It starts on the first bucket.
    val selectedBucket = remember { mutableStateOf(bucket.buckets.first()) }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp,
    ) {
        Column(Modifier.padding(16.dp)) {
            // floorPrice is null when there are no listings, because minOfOrNull returns null for
            // an empty list, and the price line is then left out.
            if (price != null) {
                Text(formatPrice(price))
            }
            Text(selectedBucket.value.listings.toString())
            // A tap gives long-press haptic feedback, updates the shown count and reports the
            // bucket with its index. indexOf compares with equals, so among equal buckets the
            // first index is reported.
            BarChart(
                list = bucket.buckets,
                onClick = { selected ->
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedBucket.value = selected
                    onClick(selected, bucket.buckets.indexOf(selected))
                },
                // A fixed height gives the bars' fractional heights a bound inside the lazy grid.
                modifier = Modifier.fillMaxWidth().height(64.dp),
            )
        }
    }
}

/**
 * Uses the default locale's separators and grouping and drops trailing zeros. Values under 0.1,
 * negatives included, keep up to three decimals and others keep two, rounded half up: 0.0456 gives
 * 0.046, 0.05 gives 0.05, 0.1234 gives 0.12 and 2.0 gives 2.
 */
fun formatPrice(value: Double): String {
    val df = DecimalFormat().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = if (value < 0.1) 3 else 2
        roundingMode = RoundingMode.HALF_UP
    }
    return df.format(value)
}

/**
 * The opt-in is needed for the clickable overload of the Material Card, which makes the whole card
 * the tap target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListingCard(
    listing: Listing,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier.cardStyle(),
        shape = RoundedCornerShape(4.dp),
        elevation = 2.dp,
    ) {
        ItemListContent(listing)
    }
}

/** The Material 3 colour scheme, read beside the Material theme this file imports. */
private val MaterialTheme.colorScheme: androidx.compose.material3.ColorScheme
    /**
     * This reads the Material 3 theme, so the watch button takes its background from the Material
     * 3 scheme while the bar chart's defaults read the Material 2 colours.
     */
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme

/** The feed, called with the names the tab content gives its callbacks. */
@Composable
private fun CollectionFeed(
    items: LazyPagingItems<ContentItem>,
    onQueryChanged: (String) -> Unit,
    onPrimaryAction: (String, TelriTix) -> Unit,
    onSecondaryAction: (String, TelriTix) -> Unit,
    onTertiaryAction: (String, TelriTix) -> Unit,
    onTextChange: (String) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onItemLongClick: (ContentItem) -> Unit,
    onItemToggle: (Boolean, ContentItem) -> Unit,
    onAction: (Article) -> Unit,
    onSearch: (String) -> Unit,
    isPreRelease: Boolean,
) = CollectionFeed(
    contentItems = items,
    onContentAuthorClick = onQueryChanged,
    onContentSourceClick = onPrimaryAction,
    onContentActionClick = onSecondaryAction,
    onContentBodyLinkClicked = onTertiaryAction,
    onTelriTixClick = onTextChange,
    onContentItemVisible = onItemClick,
    onFeedContentViewed = onItemLongClick,
    onContentLikeChange = onItemToggle,
    onArticleClick = onAction,
    onLinkClick = onSearch,
    showHeader = isPreRelease,
)

/** The overview, assets and activity grid, called with the names the tab content gives its callbacks. */
@Composable
private fun CollectionBody(
    state: UiState,
    onClearFilters: () -> Unit,
    onItemPreview: (Asset) -> Unit,
    onFooterAction: (Event) -> Unit,
    onSearch: (String) -> Unit,
    onRefresh: () -> Unit,
    onEmptyAction: (String) -> Unit,
    onSectionSelected: (TimeSeries.DataPoint) -> Unit,
    onToggle: (Boolean) -> Unit,
    items: LazyPagingItems<ContentItem>?,
    onQueryChanged: (String) -> Unit,
    onPrimaryAction: (String, TelriTix) -> Unit,
    onSecondaryAction: (String, TelriTix) -> Unit,
    onTertiaryAction: (String, TelriTix) -> Unit,
    onTextChange: (String) -> Unit,
    onItemToggle: (Boolean, ContentItem) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onAction: (Article) -> Unit,
) = CollectionBody(
    state = state,
    onLoadNextPage = onClearFilters,
    onGraphPointSelected = onSectionSelected,
    onLinkClick = onSearch,
    onAssetClick = onItemPreview,
    onActivityEventClick = onFooterAction,
    pagingItems = items,
    onContentAuthorClick = onQueryChanged,
    onContentSourceClick = onPrimaryAction,
    onContentActionClick = onSecondaryAction,
    onContentBodyLinkClicked = onTertiaryAction,
    onTelriTixClick = onTextChange,
    onContentLikeChange = onItemToggle,
    onContentVisible = onItemClick,
    onFirstSelectable = onRefresh,
    onArticleClick = onAction,
    onMarketplaceClick = onEmptyAction,
    onToggledMarketplaceData = onToggle,
)

/** The floor of the listings: the lowest price listed. */
private val CollectionState.Listings.floorPrice: Double?
    get() = listings.minOfOrNull { it.price.toDouble() }

/** The bar colours, from colours. */
private fun BarColors(primary: Color, secondary: Color, tertiary: Color) =
    app.collection.ui.BarColors(primary.value.toLong(), secondary.value.toLong(), tertiary.value.toLong())

/** A background of the colour packed in [color]. */
private fun Modifier.background(color: Long, shape: Shape): Modifier =
    background(Color(color.toULong()), shape)

/** The row that stands for the listings when there are none. */
@Composable
private fun NoResultsItem(state: CollectionState.Listings) {
    Text(
        text = stringResource(R.string.collection_listings_no_results),
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
    )
}

/** The number of items listed, above the listings. */
@Composable
private fun TotalCountItem(state: CollectionState.Listings) {
    Text(
        text = if (state.totalListings == 1) {
            // Exactly one item uses the singular resource, and any other count, such as 0 or 7,
            // uses the plural one. Both pass the count as the format argument.
            stringResource(R.string.collection_listings_items_single, state.totalListings)
        } else {
            stringResource(R.string.collection_listings_items, state.totalListings)
        },
    )
}

/** A listing's card content: its image, name and price. */
@Composable
private fun ItemListContent(listing: Listing) {
    Column {
        // The image is square and full card width, cropped to fill, so cards in the same row line
        // up at the same image height.
        CoilImage(
            url = listing.imageUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.padding(8.dp)) {
            // Without a token name, the card shows the token id after a hash sign; for example,
            // tokenId 42 shows #42.
            Text(listing.tokenName ?: "#${listing.tokenId}")
            // The price goes through the same Double conversion that floorPrice uses, so card
            // prices and the badge follow the same formatPrice thresholds.
            Text(formatPrice(listing.price.toDouble()))
        }
    }
}
