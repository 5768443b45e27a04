/*
 * Builds the asset detail screen in Compose: a top bar, a tab row and a pull-to-refresh list, all
 * drawn from the view model's state flow, with snackbars fed from its message flow. A download
 * request in the state composes a permission gate, whose result applies ClearStateUpdate and, when
 * granted, hands the media URL and file name to the downloader. A lifecycle observer stays
 * attached to the owner while the screen is composed. The private members at the end adapt state
 * fields, callbacks and widgets to the names used above, wrapping plain state as State where
 * overloads expect it.
 */
package io.jallatra.asset

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import app.asset.usecase.DownloadEnqueuer
import app.collection.ui2.AssetTab
import app.messages.UiMessage
import io.jallatra.ui.widget.MenuItem2
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView as d_2
import app.collection.ui2.statsBarContent
import asset.Media
import androidx.compose.ui.graphics.Color as d0_2
import io.jallatra.asset.AssetViewModel.UiState
import io.jallatra.ui.widget.AssetImage
import io.jallatra.ui.widget.ScrollableTabRow
import io.jallatra.ui.widget.TopBar
import io.jallatra.ui.widget.VideoPlayer
import io.jallatra.ui.widget.itemListSurface
import kotlin.math.roundToInt

/**
 * Draws media in a box as tall as it is wide; images and SVGs share the image loader, videos
 * autoplay and pass their player view to the callback, and null or any other media kind leaves the
 * box empty.
 */
@Composable
fun AssetMedia(
    media: Media?,
    onPlayerViewCreated: (d_2) -> Unit = IgnorePlayerViewAction,
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f).fillMaxSize(),
    ) {
        when (media) {
            is Media.Image, is Media.Svg -> {
                AssetImage(url = media.url, modifier = Modifier.matchParentSize())
            }

            is Media.Video -> {
                VideoPlayer(
                    uri = media.url,
                    modifier = Modifier.matchParentSize(),
                    autoPlay = true,
                    onPlayerViewCreated = onPlayerViewCreated,
                )
            }

            else -> {}
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssetScreen(
    onBack: () -> Unit,
    onEstimatedValueClick: () -> Unit,
    onViewOnOpenSea: (String) -> Unit,
    onCollectionClick: () -> Unit,
    onTraitClick: (String) -> Unit,
    onShare: (String, String) -> Unit,
    onEventClick: (String) -> Unit,
    model: AssetViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Collecting both flows as State makes every emission recompose the screen with the newest
    // value.
    val uiState by model.state.collectAsState()
    val messageState by model.messageState.collectAsState()
    val isRefreshing = uiState.isRefreshing

    // A pull calls model.refresh, and the indicator below stays visible for as long as the state
    // reports isRefreshing as true.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, model::refresh)

    // Remembered so the host and any snackbar it is showing survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Passed to the list content as its float value, so 24.dp arrives as 24f.
    val contentPadding = 24.dp

    Scaffold(topBar = {
        TopBar(onBack, uiState.title, menuItems = {
            DetailTopBarContent(uiState, onShare, model)
        })
    }, snackbarHost = {
        SnackbarHost(hostState = snackbarHostState)
    }, content = { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            val tabRowTabs = uiState.tabsState.tabs
            // The enum ordinal is used as the tab index, so the tabs list has to follow the order
            // of the tab enum.
            val selected = uiState.tabsState.selectedTab.ordinal
            ScrollableTabRow(
                selectedTabIndex = selected,
                tabs = tabRowTabs,
                selectTab = TabSelectedReference(model),
            )
            // The pullRefresh modifier sits on the box around the list, so drags on the list feed
            // the refresh state, and the indicator is overlaid at the top centre.
            Box(
                modifier = Modifier.pullRefresh(pullRefreshState),
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 24.dp),
                ) {
                    AssetLazyListContent(
                        onViewOnOpenSea = onViewOnOpenSea,
                        onCollectionClick = onCollectionClick,
                        onTraitClick = onTraitClick,
                        onEstimatedValueClick = onEstimatedValueClick,
                        contentPadding = contentPadding,
                        uiState = uiState,
                        onEventClick = onEventClick,
                    )
                }
                PullRefreshIndicator(
                    isRefreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                )
            }
        }
    })

    // Both the media and its file name must be present; without either, no permission is asked and
    // nothing is saved.
    if (uiState.isDownloadRequested && uiState.image != null && uiState.imageFileName != null) {
        MediaAccessGate { hasAccess ->
            if (hasAccess) {
                // These reads happen when the permission result arrives, not during composition,
                // so they use the state current at that moment.
                val mediaUrl = uiState.image!!.url
                val filename = uiState.imageFileName!!
                // ClearStateUpdate is applied whether access was granted or refused; on a grant it
                // runs before the download is queued.
                model.update(ClearStateUpdate)
                model.assetSource.save(mediaUrl, filename)
            } else {
                model.update(ClearStateUpdate)
            }
        }
    }

    // Only the first queued message is shown at a time.
    messageState.messages.firstOrNull()?.let { uiMessage ->
        val message = stringResource(uiMessage.textRes)
        // Keyed by the message, so a new head message starts a fresh effect, while recompositions
        // with the same message do not show it twice.
        LaunchedEffect(uiMessage) {
            // showSnackbar suspends until the snackbar is dismissed or times out, and only then is
            // the message dismissed in the model.
            snackbarHostState.showSnackbar(message)
            model.dismissMessage(uiMessage.messageId)
        }
    }

    // Keyed by the owner: if it changes, the old observer is removed in onDispose before a new one
    // is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = AssetScreenLifecycleObserver(model)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

@Composable
fun MediaAccessGate(onHasAccess: (Boolean) -> Unit) {
    // The launcher reports whether the permission was granted, as a Boolean passed to onHasAccess.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onHasAccess)

    // Launches the media access request after every successful composition.
    SideEffect {
        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/**
 * Wraps the stats bar in a list surface with a one-dp outline-coloured border; the timestamp
 * colour defaults to Color.Unspecified.
 */
@Composable
fun PriceSummary(
    floorPrice: Double?,
    lastSalePrice: Double?,
    dayAverage: Double?,
    dayChange: Double?,
    showSales: Boolean,
    modifier: Modifier = Modifier,
    timestamp: d0_2 = d0_2.j,
) {
    itemListSurface(
        modifier,
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        StatsBarContent(
            showSales = showSales,
            floorPrice = floorPrice,
            timestamp = timestamp,
            lastSalePrice = lastSalePrice,
            dayAverage = dayAverage,
            dayChange = dayChange,
        )
    }
}

/**
 * Shows the animation when there is one, otherwise the image; for a video the size is turned into
 * whole pixels, e.g. 48.dp at density 2.0 gives 96f, rounded to 96.
 */
@Composable
fun AssetThumbnail(
    media: UiState,
    size: Dp,
) {
    if (media.animation != null) {
        val pxSize = with(LocalDensity.current) { size.toPx() }.roundToInt()
        // Remembered per pixel size, so the setter is only rebuilt when the size or the density
        // changes.
        val updateControls = remember(pxSize) { PlayerControlsMarginSetter(pxSize) }
        AssetMedia(media.animation, updateControls)
    } else {
        AssetMedia(media.image)
    }
}

// The state, the callbacks and the widgets above under the names and shapes this file uses them by:
// a requested download of an image with its file name, the animation shown in place of the image,
// the media saver, the colour default of the stats bar, and the list and top bar contents built
// from the current state.
private val UiState.isDownloadRequested: Boolean get() = shouldRequestStorageAccess

private val UiState.image: Media? get() = media

private val UiState.imageFileName: String? get() = filename

private val UiState.animation: Media? get() = videoMedia

private val AssetViewModel.assetSource: DownloadEnqueuer get() = downloader

private fun DownloadEnqueuer.save(url: String, fileName: String) = enqueueDownload(url, fileName)

private val UiMessage.textRes: Int get() = text

private val d0_2.Companion.j: d0_2 get() = Unspecified

/**
 * A fixed State holding one snapshot of the UI state; it is rebuilt on each recomposition, so the
 * wrapped overloads always see the latest value.
 */
private class CurrentState(override val value: UiState) : State<UiState>

@Composable
private fun RowScope.DetailTopBarContent(state: UiState, onSave: (String, String) -> Unit, viewModel: AssetViewModel) =
    DetailTopBarContent(CurrentState(state), onSave, viewModel).invoke(this)

/**
 * Adapts the overload that takes a float padding and State, invoking the returned builder on this
 * list scope.
 */
private fun LazyListScope.AssetLazyListContent(
    onViewOnOpenSea: (String) -> Unit,
    onCollectionClick: () -> Unit,
    onTraitClick: (String) -> Unit,
    onEstimatedValueClick: () -> Unit,
    contentPadding: Dp,
    uiState: UiState,
    onEventClick: (String) -> Unit,
) = AssetLazyListContent(
    onViewOnOpenSea, onCollectionClick, onTraitClick, onEstimatedValueClick, contentPadding.value, CurrentState(uiState), onEventClick
).invoke(this)

/**
 * Maps the selectTab name used above onto the widget's onTabClick parameter.
 */
@Composable
private fun ScrollableTabRow(selectedTabIndex: Int, tabs: List<MenuItem2>, selectTab: (Int) -> Unit) =
    ScrollableTabRow(selectedTabIndex = selectedTabIndex, tabs = tabs, onTabClick = selectTab)

/**
 * Maps autoPlay onto playWhenReady and hands the player-view callback to the widget.
 */
@Composable
private fun VideoPlayer(uri: String, modifier: Modifier, autoPlay: Boolean, onPlayerViewCreated: (d_2) -> Unit) =
    VideoPlayer(uri = uri, modifier = modifier, playWhenReady = autoPlay, onVideoSizeChanged = onPlayerViewCreated)

@Composable
private fun RowScope.StatsBarContent(
    showSales: Boolean,
    floorPrice: Double?,
    timestamp: d0_2,
    lastSalePrice: Double?,
    dayAverage: Double?,
    dayChange: Double?,
) = statsBarContent(!showSales, floorPrice, timestamp, lastSalePrice, dayAverage, dayChange)(this)
