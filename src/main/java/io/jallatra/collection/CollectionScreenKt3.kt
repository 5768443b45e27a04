/*
 * Builds the collection screen in Jetpack Compose. CollectionRoute collects the view model's state
 * and message flows, plus the paged content when content is enabled, and turns each UI callback
 * into view-model calls, analytics events or the navigation lambdas it receives.
 * CollectionScreenContent picks the theme, shows pending messages through a snackbar host and lays
 * out the top bar and tabs in a Scaffold. CollectionBody hosts the two-column grid, asks for the
 * next activity page once the last item is visible, and hands row building to collectionItems. The
 * route also ties a lifecycle observer to the view model and raises a snackbar while paging fails.
 */
package io.jallatra.collection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.messages.UiMessage
import app.messages.MessageHandler
import app.event.Event
import app.market.Listing
import app.market.TimeSeries
import app.market.FloorResistanceBucket
import asset.Asset
import content.ContentItem
import content.Article
import content.TelriTix
import content.toAnalyticsProperties as analyticsProperties
import app.chain.ChainNetwork
import io.jallatra.R
import io.jallatra.permissions.ui.isGranted
import io.jallatra.permissions.ui.rememberPermissionRequester
import io.jallatra.permissions.ui.statusName
import io.jallatra.ui.widget.CoilImage
import androidx.compose.ui.graphics.painter.Painter
import io.jallatra.ui.widget.itemListSurface
import io.jallatra.ui.widget.TimeSeriesChart
import ui.theme.AppTheme
import androidx.compose.foundation.lazy.grid.GridCells
import app.analytics.setNotificationsEnabled as setPushEnabled
import app.portfolio.ui.TimePeriod
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.track

/**
 * Holds no state of its own. Every value arrives through state and messages, and every action
 * leaves through a callback, so the screen can be driven without the view model. snackbarHostState
 * defaults to a remembered host. CollectionRoute passes its own host instead, so the paging-error
 * snackbar it launches appears in this Scaffold.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollectionScreenContent(
        state: CollectionViewModel.UiState,
        pagingItems: LazyPagingItems<ContentItem>?,
        onBack: () -> Unit,
        onShare: (String, String) -> Unit,
        onRefreshMetadata: () -> Unit,
        onTabSelected: (Int) -> Unit,
        onRetry: () -> Unit,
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
        messages: List<UiMessage>,
        onMessageShown: (Long) -> Unit,
        snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // The pull-to-refresh indicator follows state.refreshing, and a pull calls onRetry. The
    // spinner therefore stops only when the view model reports that refreshing has ended, not when
    // the gesture ends.
    val refreshing = state.refreshing
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRetry)

    // Only the head of the list is handed to MessageHandler. Its id goes back through
    // onMessageShown, and the next message is shown only after the messages list passed in has
    // changed.
    val message = messages.firstOrNull()
    if (message != null) {
        MessageHandler(message, snackbarHostState) { onMessageShown(message.id) }
    }

    // A forced dark theme in state wins over the system setting. For example, forceDarkTheme false
    // on a light system gives a light theme, while forceDarkTheme true gives a dark theme on any
    // system.
    val darkTheme = state.forceDarkTheme || isSystemInDarkTheme()

    AppTheme(darkTheme = darkTheme) {
        // The Scaffold's padding values are passed down to CollectionTabs, so the tab content is
        // laid out clear of the top bar.
        Scaffold(
                topBar = {
                    CollectionTopBar(
                            state = state,
                            onBack = onBack,
                            onShare = onShare,
                            onRefreshMetadata = onRefreshMetadata,
                    )
                },
                snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
                content = { paddingValues ->
                    CollectionTabs(
                            state = state,
                            paddingValues = paddingValues,
                            pullRefreshState = pullRefreshState,
                            refreshing = refreshing,
                            pagingItems = pagingItems,
                            onTabSelected = onTabSelected,
                            onListingClick = onListingClick,
                            onLoadNextPage = onLoadNextPage,
                            onGraphPointSelected = onGraphPointSelected,
                            onLinkClick = onLinkClick,
                            onAssetClick = onAssetClick,
                            onActivityEventClick = onActivityEventClick,
                            onWatchClick = onWatchClick,
                            onFloorResistanceBucketSelected = onFloorResistanceBucketSelected,
                            onContentAuthorClick = onContentAuthorClick,
                            onContentSourceClick = onContentSourceClick,
                            onContentActionClick = onContentActionClick,
                            onContentBodyLinkClicked = onContentBodyLinkClicked,
                            onTelriTixClick = onTelriTixClick,
                            onContentLikeChange = onContentLikeChange,
                            onContentViewed = onContentViewed,
                            onContentVisible = onContentVisible,
                            onFirstSelectable = onFirstSelectable,
                            onArticleClick = onArticleClick,
                            onMarketplaceClick = onMarketplaceClick,
                            onToggledMarketplaceData = onToggledMarketplaceData,
                    )
                })
    }
}

/**
 * Binds CollectionScreenContent to the view model. Content callbacks from the screen carry a url
 * and an item. The route forwards only the url to navigation and uses the item to build analytics
 * properties under the "collection" source.
 */
@Composable
fun CollectionRoute(
        onBack: () -> Unit,
        onShare: (String, String) -> Unit,
        onListingClick: (Listing) -> Unit,
        onLinkClick: (String) -> Unit,
        onAssetClick: (Asset) -> Unit,
        onActivityEventClick: (Event) -> Unit,
        onContentAuthorClick: (String) -> Unit,
        onContentSourceClick: (String) -> Unit,
        onContentActionClick: (String) -> Unit,
        onContentBodyLinkClicked: (String) -> Unit,
        onTelriTixClick: (String) -> Unit,
        onArticleClick: (String) -> Unit,
        viewModel: CollectionViewModel,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val messageState by viewModel.messageState.collectAsStateWithLifecycle()
    // collectAsLazyPagingItems is itself composable, so it is called only while contentEnabled is
    // true. When contentEnabled flips, the paging collection joins or leaves the composition.
    // Below this point, a null pagingItems always means there is no content.
    val pagingItems = if (state.contentEnabled) {
        viewModel.collectionState.collectAsLazyPagingItems()
    } else null
    // The derived state is keyed on pagingItems, so a new paging instance rebuilds it. It flips
    // only when itemCount crosses zero. For example, a first page of 10 items turns false into
    // true once.
    val hasItems by remember(pagingItems) {
        derivedStateOf { (pagingItems?.itemCount ?: 0) > 0 }
    }

    // The effect runs after composition whenever hasItems changes, so view-model state is written
    // outside the composition pass.
    LaunchedEffect(hasItems) {
        viewModel.hasMore.value = hasItems
    }

    // itemSnapshotList may hold null placeholders, so firstItem can be null. selectedContent is
    // written only for a non-null item, which means it keeps the last non-null first item it was
    // given.
    val firstItem by remember(pagingItems) {
        derivedStateOf { pagingItems?.itemSnapshotList?.firstOrNull() }
    }
    LaunchedEffect(firstItem) {
        firstItem?.let { viewModel.selectedContent = it }
    }

    // The callback passes the permission's status name into the user properties and sets the
    // push-enabled flag from isGranted.
    val permissionRequester = rememberPermissionRequester(function = {
        val granted = it.isGranted
        val permission = it.statusName
        viewModel.analytics.setPermission(granted, permission)
        viewModel.analytics.setPushEnabled(it.isGranted)
    })

    // The host is remembered here so this composable can also show the paging-error snackbar below
    // on the same host it passes to the screen.
    val snackbarHostState = remember { SnackbarHostState() }

    CollectionScreenContent(
            state = state,
            pagingItems = pagingItems,
            onBack = onBack,
            onShare = onShare,
            onRefreshMetadata = viewModel::refreshListingsMetadata,
            onTabSelected = viewModel::selectTab,
            onRetry = {
                if (!viewModel.state.value.refreshing) {
                    // A new refresh is triggered only if the view model is not already refreshing,
                    // so repeated pulls do not send extra triggers. The paging refresh on the next
                    // line runs in both cases.
                    viewModel.refreshTrigger.trySend(Unit)
                }
                pagingItems?.refresh()
            },
            onListingClick = { listing ->
                viewModel.logListingTap(listing)
                onListingClick(listing)
            },
            onLoadNextPage = {
                viewModel.loadNextPage()
            },
            onGraphPointSelected = { dataPoint ->
                viewModel.selectedGraphDataPoint(dataPoint)
            },
            onLinkClick = onLinkClick,
            onAssetClick = onAssetClick,
            onActivityEventClick = onActivityEventClick,
            onWatchClick = {
                if (state.isWatching) {
                    // Reads isWatching from the state captured in this composition, so a tap
                    // toggles relative to the last state that was drawn.
                    viewModel.unwatch()
                } else {
                    viewModel.watch()
                    // The event is tracked before request() is called, so the recorded status is
                    // the one held before any prompt is shown.
                    viewModel.analytics.track("push-request", "status" to permissionRequester.status.statusName)
                    permissionRequester.request()
                }
            },
            onFloorResistanceBucketSelected = { bucket, index ->
                viewModel.floorResistanceBucketSelected(bucket, index)
            },
            onContentAuthorClick = onContentAuthorClick,
            onContentSourceClick = { url, item ->
                onContentSourceClick(url)
                viewModel.analytics.track("discoverCardSourceTap", item.analyticsProperties("collection"))
            },
            onContentActionClick = { url, item ->
                onContentActionClick(url)
                viewModel.analytics.track("discoverCardCustomTap", item.analyticsProperties("collection"))
            },
            onContentBodyLinkClicked = { url, item ->
                onContentBodyLinkClicked(url)
                viewModel.analytics.track(
                        "markdownLinkTapped",
                        item.analyticsProperties("collection") + mapOf("url" to url),
                )
            },
            onTelriTixClick = onTelriTixClick,
            onContentLikeChange = { isLiked, content ->
                viewModel.setContentLiked(isLiked, content)
            },
            onContentViewed = { content ->
                viewModel.markContentViewed(content)
            },
            onContentVisible = { content ->
                viewModel.contentVisible(content)
            },
            onFirstSelectable = {
                val index = state.tabState.tabs.indexOfFirst { it.type.id == 2 }
                if (index != -1) {
                    // Selects the first tab whose type id is 2. When no tab has that id,
                    // indexOfFirst returns -1 and the current selection is left unchanged.
                    viewModel.selectTab(index)
                }
            },
            onArticleClick = { article ->
                viewModel.analytics.track("discoverCardCustomTap", article.analyticsProperties("collection"))
                article.url?.let { onArticleClick(it) }
            },
            onMarketplaceClick = onLinkClick,
            onToggledMarketplaceData = {
                viewModel.toggleMarketplace(it)
            },
            messages = messageState.messages,
            onMessageShown = { messageId ->
                viewModel.messageShown(messageId)
            },
            snackbarHostState = snackbarHostState
    )

    // The effect is keyed on the lifecycle owner. A new owner disposes the old effect, which
    // removes the observer from the old lifecycle before a fresh observer is added to the new one.
    val lifecycle = LocalLifecycleOwner.current
    DisposableEffect(lifecycle) {
        // Every lifecycle event is copied into the view model's state.
        val observer = CollectionLifecycleObserver(viewModel)
        lifecycle.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops lifecycle events from reaching the view model
            // once this route leaves the composition.
            lifecycle.lifecycle.removeObserver(observer)
        }
    }

    // errorShown is remembered inside this branch. When contentEnabled turns false, the flag
    // leaves the composition, and it restarts at false when content is enabled again.
    if (state.contentEnabled) {
        var errorShown by remember { mutableStateOf(false) }

        // The flag follows the paging error state during composition and starts the snackbar
        // while it is set. The effect is keyed on the message text, not on the error.
        if (errorShown) {
            // The error text comes from resources, so it follows the current locale.
            val errorMessage = stringResource(R.string.generic_error)
            LaunchedEffect(errorMessage) {
                snackbarHostState.showSnackbar(errorMessage)
            }
        }

        // pagingItems is non-null here because it is created under the same state.contentEnabled
        // check in this composition. Either a failed refresh or a failed append raises the flag;
        // it drops once neither has failed.
        errorShown = pagingItems!!.loadState.refresh is LoadState.Error ||
            pagingItems.loadState.append is LoadState.Error
    }
}

/**
 * Stacks a 156dp-tall, full-width banner image cropped to fill its box, then a 75dp image with
 * 16dp rounded corners centred over it. Each image is given its own drawable as a placeholder.
 */
@Composable
fun CollectionBanner(
        bannerImageUrl: String?,
        imageUrl: String?,
) {
    // Box draws later children on top, so the icon is drawn over the banner.
    Box {
        CoilImage(
                model = bannerImageUrl,
                modifier = Modifier
                        .fillMaxWidth()
                        .height(156.dp),
                placeholder = painterResource(R.drawable.collection_banner_placeholder),
                contentScale = ContentScale.Crop,
        )
        CoilImage(
                model = imageUrl,
                modifier = Modifier
                        .size(75.dp)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(R.drawable.ic_collection_placeholder),
        )
    }
}

/**
 * Builds the scrollable body. It picks the grid state, decides when to request more activity, and
 * lets collectionItems fill the two-column grid using the same listState.
 */
@Composable
fun CollectionBody(
        state: CollectionViewModel.UiState,
        onLoadNextPage: () -> Unit,
        onGraphPointSelected: (TimeSeries.DataPoint) -> Unit,
        onLinkClick: (String) -> Unit,
        onAssetClick: (Asset) -> Unit,
        onActivityEventClick: (Event) -> Unit,
        pagingItems: LazyPagingItems<ContentItem>?,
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
    // An empty paging list gets its own grid state until items arrive
    val listState = pagingItems?.let {
        // The two branches use different remember call sites. The grid state therefore changes
        // identity when itemCount crosses zero, and that also rebuilds shouldLoadMore below, since
        // it is keyed on listState.
        if (it.itemCount == 0) {
            remember(it) { LazyGridState(0, 0) }
        } else {
            rememberLazyGridState()
        }
    } ?: rememberLazyGridState()

    // loadedId is null whenever the collection state is not Activity or has no nextKey, and in
    // that case more items are never requested.
    val loadedId = (state.collectionState as? CollectionState.Activity)?.nextKey
    // Keyed on loadedId and listState, so a different loaded activity or a new grid state
    // rebuilds the check.
    val shouldLoadMore by remember(loadedId, listState) {
        // Layout info is read inside derivedStateOf, so scrolling recomputes only this boolean.
        // Example: with totalItemsCount 24, a last visible index of 23 gives true and 20 gives
        // false. In an empty grid, lastOrNull is null and null == -1 is false.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            loadedId != null &&
                    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }
    // The effect uses a constant key, so it calls onLoadNextPage once each time shouldLoadMore
    // turns true. While the value stays true, no second call is made. If it drops and rises again,
    // the effect re-enters the composition and calls once more.
    if (shouldLoadMore) {
        LaunchedEffect(true) {
            onLoadNextPage()
        }
    }

    // The 80dp bottom content padding leaves empty space below the last row.
    LazyVerticalGrid(
            columns = CollectionGridCells(),
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp),
    ) {
        collectionItems(
                state = state,
                listState = listState,
                pagingItems = pagingItems,
                onGraphPointSelected = onGraphPointSelected,
                onLinkClick = onLinkClick,
                onAssetClick = onAssetClick,
                onActivityEventClick = onActivityEventClick,
                onContentAuthorClick = onContentAuthorClick,
                onContentSourceClick = onContentSourceClick,
                onContentActionClick = onContentActionClick,
                onContentBodyLinkClicked = onContentBodyLinkClicked,
                onTelriTixClick = onTelriTixClick,
                onContentLikeChange = onContentLikeChange,
                onContentVisible = onContentVisible,
                onFirstSelectable = onFirstSelectable,
                onArticleClick = onArticleClick,
                onMarketplaceClick = onMarketplaceClick,
                onToggledMarketplaceData = onToggledMarketplaceData,
        )
    }
}

/**
 * Draws a 200dp-tall outlined card with the price label at the top and the chart below it. The
 * chart takes all remaining height through weight(1f).
 */
@Composable
internal fun PriceGraph(
        high: Double?,
        low: Double?,
        dataPoints: List<TimeSeries.DataPoint>,
        onPointSelected: (TimeSeries.DataPoint) -> Unit,
        timePeriod: TimePeriod,
        enabled: Boolean,
        network: ChainNetwork,
        modifier: Modifier = Modifier,
        initialSelected: Boolean = false,
) {
    Surface(
            modifier = modifier.fillMaxWidth().height(200.dp),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Column {
            // Here the price slot receives low, and min and max are given as null.
            PriceLabel(high = high, min = null, max = null, price = low, network = network)
            // The chart can report a null selection. Only non-null points are passed on to
            // onPointSelected.
            TimeSeriesChart(
                    dataPoints = dataPoints,
                    modifier = Modifier.weight(1f),
                    onSelect = { point -> point?.let(onPointSelected) },
                    timePeriod = timePeriod,
            )
        }
    }
}

/**
 * Shows price through toString, or an empty string when price is null; for example, 1.5 is shown
 * as "1.5". The outline border is drawn only when selected is true, and no border is drawn
 * otherwise.
 */
@Composable
internal fun PriceLabel(
        high: Double?,
        min: Int?,
        max: Int?,
        price: Double?,
        network: ChainNetwork,
        modifier: Modifier = Modifier,
        selected: Boolean = false,
) {
    // itemListSurface receives the caller's modifier, so size and placement come from where the
    // label is used.
    itemListSurface(
            modifier = modifier,
            border = if (selected) BorderStroke(1.dp, MaterialTheme.colorScheme.outline) else null,
    ) {
        Text(text = price?.toString() ?: "")
    }
}

/** Whether a refresh runs. */
private val CollectionViewModel.UiState.refreshing: Boolean get() = isRefreshing

/** The tabs and the selected one. */
private val CollectionViewModel.UiState.tabState: TabsUiState get() = tabsState

/** Two columns; full-width rows span both. */
private fun CollectionGridCells(): GridCells = GridCells.Fixed(2)

/** Records the notification permission's status as a user property. */
private fun AnalyticsTracker.setPermission(granted: Boolean, status: String) =
    setUserProperty("notificationPermission", status)

/** The article's link. */
private val Article.url: String? get() = contentUrl

/** An image loaded from [model], its url. */
@Composable
private fun CoilImage(
        model: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
) = CoilImage(url = model, modifier = modifier, placeholder = placeholder, contentScale = contentScale)
