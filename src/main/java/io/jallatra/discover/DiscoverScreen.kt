/*
 * Builds the Discover feed screen. DiscoverScreen connects navigation callbacks and view-model
 * state to a Scaffold. DiscoverContent draws the paged feed with pull-to-refresh, and
 * DiscoverPager draws a snapping horizontal carousel of article cards. The feed body appears only
 * while contentLikes is IdleContent. In any other state the body stays empty. A paging load error
 * travels up through DiscoverContent's onSearch callback, sets showError in DiscoverScreen and
 * shows one snackbar. Screen views are reported from the resume callback through the view model's
 * coroutine scope.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.foundation.ExperimentalFoundationApi as ExperimentalSnapperApi
import io.jallatra.discover.rememberLazyListSnapperLayoutInfo
import io.jallatra.discover.rememberSnapperFlingBehavior
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import app.ui.LifecycleDisposableEffect
import content.ContentItem as Content
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode
import io.jallatra.ui.widget.ScrollIndicator
import kotlinx.coroutines.launch
import content.Article
import content.CollectionList
import content.TelriTix

/**
 * Each tap handler is built from the view model together with its matching navigation lambda, so
 * the screen passes only plain callbacks down to DiscoverContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverScreen(
    onCollectionClick: (String) -> Unit,
    onViewMoreMovers: (curation: String, analyticsName: String) -> Unit,
    onArticleClick: (String) -> Unit,
    onAuthorClick: (username: String) -> Unit,
    onSourceClick: (url: String) -> Unit,
    onContentActionClick: (actionUrl: String) -> Unit,
    onBodyMarkdownLinkClick: (url: String) -> Unit,
    onTelriTixClick: (url: String) -> Unit,
    onSearch: () -> Unit,
    viewModel: DiscoverViewModel,
) {
    // Collecting with lifecycle awareness stops updates while the screen is below the started
    // state. The value both gates the feed and carries the likesEnabled flag that reaches every
    // card.
    val contentLikes by viewModel.contentLikes.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // This flag is raised by DiscoverContent's error callback and cleared by the snackbar effect
    // further down.
    var showError by remember { mutableStateOf(false) }

    StatusBarEffect(ThemeMode.LIGHT)
    TrackScreenView("discoverFeedView")

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = onSearch) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        when (val likes = contentLikes) {
            is DiscoverContent.IdleContent -> {
                // The paging flow is collected inside the IdleContent branch, so its collection
                // lives only while that branch is composed. Leaving the branch and returning
                // starts a new collection.
                val items = viewModel.uiState.collectAsLazyPagingItems()
                DiscoverContent(
                    items = items,
                    onContentVisible = viewModel::contentVisible,
                    onCollectionTap = io.jallatra.discover.CollectionTapHandler(viewModel, onCollectionClick),
                    onCollectionViewMore = io.jallatra.discover.CollectionViewMoreHandler(viewModel, onViewMoreMovers),
                    onArticleTap = io.jallatra.discover.ArticleCustomTapHandler(viewModel, onArticleClick),
                    onAuthorClick = onAuthorClick,
                    onPartnerSourceTap = io.jallatra.discover.PartnerSourceTapHandler(viewModel, onSourceClick),
                    onContentActionClick = onContentActionClick,
                    onMarkdownLinkTap = io.jallatra.discover.MarkdownLinkTapHandler(viewModel, onBodyMarkdownLinkClick),
                    onTelriTixClick = onTelriTixClick,
                    onContentLiked = io.jallatra.discover.SetContentLikedFunction(viewModel),
                    onSourceClick = onSourceClick,
                    likesEnabled = likes.likesEnabled,
                    onSearch = { showError = true },
                    modifier = Modifier.padding(innerPadding),
                )
            }

            else -> {}
        }
    }

    // A failed load is shown once as a snackbar, then the flag is cleared.
    if (showError) {
        val message = stringResource(R.string.generic_error)
        // The flag is cleared once the snackbar is gone, so the effect stays in composition until
        // then and a later error can raise it again.
        LaunchedEffect(message) {
            // The effect is keyed on the message text, so it restarts only if the resolved string
            // changes, not on every recomposition.
            snackbarHostState.showSnackbar(message)
            showError = false
        }
    }

    // The launch uses viewModelScope rather than a composition scope, so the suspend call keeps
    // running if the screen leaves composition mid-call.
    val onScreenViewed: () -> Unit = {
        viewModel.viewModelScope.launch { viewModel.screenViewedSuspend() }
    }
    // Passed as the resume handler, so the screen view is reported from the lifecycle callback
    // rather than on each recomposition.
    LifecycleDisposableEffect(
        onResume = onScreenViewed,
    )
}

/**
 * ExperimentalSnapperApi is an import alias for Compose's ExperimentalFoundationApi.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
fun DiscoverPager(
    group: DiscoverItem.ContentCarousel,
    onItemClick: (Article) -> Unit,
    onLikeChanged: (liked: Boolean, content: Content) -> Unit,
    onLinkClick: (String) -> Unit,
    onAuthorClick: (url: String) -> Unit,
    onContentVisible: (content: Content, visible: Boolean) -> Unit,
    likesEnabled: Boolean,
) {
    // Entries that are not ArticleCard are dropped. The card count checked for the indicator below
    // comes from this filtered list.
    val items = group.items.filterIsInstance<DiscoverItem.ArticleCard>()
    val listState = rememberLazyListState()
    // Snaps the carousel to whole cards; the same layout info drives the indicator below.
    val layoutInfo = rememberLazyListSnapperLayoutInfo(listState)
    val flingBehavior = rememberSnapperFlingBehavior(layoutInfo)
    Column {
        // The constraints supply maxWidth, so each card is exactly as wide as the carousel
        // viewport. With snapping, one card fills the view at a time.
        BoxWithConstraints {
            LazyRow(
                state = listState,
                flingBehavior = flingBehavior,
            ) {
                items(
                    items = items,
                    key = { it.content.id },
                ) { item ->
                    ArticleCustomCard(
                        card = item,
                        onItemClick = onItemClick,
                        onLikeChanged = onLikeChanged,
                        onLinkClick = onLinkClick,
                        onAuthorClick = onAuthorClick,
                        onContentVisible = onContentVisible,
                        modifier = Modifier.width(this@BoxWithConstraints.maxWidth),
                        likesEnabled = likesEnabled,
                    )
                }
            }
        }
        // A single card or an empty carousel has nothing to scroll between, so the indicator
        // appears only from two cards up.
        if (items.size > 1) {
            ScrollIndicator(
                layoutInfo,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Renders the paged feed. Every item gets the same listState, and the callbacks are passed through
 * unchanged to DiscoverFeedItem.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverContent(
    items: LazyPagingItems<DiscoverItem>,
    onContentVisible: (Content, Boolean) -> Unit,
    onCollectionTap: (collectionSlug: String) -> Unit,
    onCollectionViewMore: (collectionList: CollectionList) -> Unit,
    onArticleTap: (article: Article) -> Unit,
    onAuthorClick: (username: String) -> Unit,
    onPartnerSourceTap: (url: String, telriTix: TelriTix) -> Unit,
    onContentActionClick: (url: String) -> Unit,
    onMarkdownLinkTap: (url: String, telriTix: TelriTix) -> Unit,
    onTelriTixClick: (url: String) -> Unit,
    onContentLiked: (liked: Boolean, content: Content) -> Unit,
    onSourceClick: (url: String) -> Unit,
    likesEnabled: Boolean,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the refresh load drives the spinner. Appending further pages never shows the pull
    // indicator.
    val isRefreshing = items.loadState.refresh == LoadState.Loading
    // Pulling calls items.refresh(), which reloads the paged data from the start instead of
    // appending.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { items.refresh() })
    val listState: LazyListState = rememberLazyListState()

    // pullRefresh reads the nested scroll from the list inside, so an overscroll at the top of the
    // list turns into a pull gesture.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // itemCount includes placeholders for pages not yet loaded. Reading items[index] also
            // tells the pager which positions are in view, which can trigger the next page load.
            items(count = items.itemCount) { index ->
                val item = items[index] ?: return@items
                DiscoverFeedItem(
                    item = item,
                    listState = listState,
                    onContentVisible = onContentVisible,
                    onCollectionTap = onCollectionTap,
                    onCollectionViewMore = onCollectionViewMore,
                    onArticleTap = onArticleTap,
                    onAuthorClick = onAuthorClick,
                    onPartnerSourceTap = onPartnerSourceTap,
                    onContentActionClick = onContentActionClick,
                    onMarkdownLinkTap = onMarkdownLinkTap,
                    onTelriTixClick = onTelriTixClick,
                    onContentLiked = onContentLiked,
                    onSourceClick = onSourceClick,
                    likesEnabled = likesEnabled,
                )
            }
        }
        // The indicator is placed after the list in the Box, so it draws above the list content at
        // the top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }

    // Reports a failed refresh or append to the caller.
    if (items.loadState.refresh is LoadState.Error || items.loadState.append is LoadState.Error) {
        // This runs during composition, so it fires again on every recomposition while either load
        // state stays Error. The caller's handler only sets a flag, so these repeats have no extra
        // effect.
        onSearch()
    }
}

/** A carousel card's content is its article. */
private val DiscoverItem.ArticleCard.content get() = article
