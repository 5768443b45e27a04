/*
 * Shows the activity tab: a scaffold with a top bar and a snackbar host whose body is either a
 * prompt to add a wallet or a pull-to-refresh paged event list, chosen by the view model's wallet
 * state. The paged list reports load errors upward, which sets a local flag that shows one generic
 * error snackbar and then clears itself. Messages from the view model are shown one at a time
 * through the same snackbar host, and each is dismissed in the view model by its id.
 */
package io.jallatra.activity

import androidx.compose.foundation.lazy.LazyListScope
import app.activity.ActivityListContent
import app.messages.UiMessage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.event.Event
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.ui.widget.NoWalletPrompt
import app.messages.MessageHandler
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ActivityScreen(
    onAddWallet: () -> Unit,
    onEventClick: (Event) -> Unit,
    viewModel: ActivityViewModel
) {
    // Collection pauses while the lifecycle is below started, and until a real value arrives the
    // view model's initial HasWallets applies, so the list branch composes first.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the pending UI messages read below; an empty list means no message handler is
    // composed.
    val messages by viewModel.wallets.collectAsStateWithLifecycle()
    
    val snackbarHostState = remember { SnackbarHostState() }
    // Set from the list's error callback and cleared after the snackbar finishes.
    var showError by remember { mutableStateOf(false) }

    StatusBarEffect(ThemeMode.LIGHT)
    TrackScreenView("viewActivity")

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.activity_title))
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        when (uiState) {
            is WalletsState.NoWallets -> {
                // The state is read through a delegated property, which Kotlin cannot smart cast,
                // hence the explicit cast to read loading.
                NoWalletPrompt(
                    onAddWallet = onAddWallet,
                    onAddDemoWallet = { viewModel.addDemoWallet() },
                    modifier = Modifier
                        .padding(padding)
                        .consumeWindowInsets(padding)
                        .padding(16.dp),
                    loading = (uiState as WalletsState.NoWallets).loading
                )
            }

            // HasWallets is an object, so this branch matches by equality without an is check.
            WalletsState.HasWallets -> {
                // The paging flow is collected only while this branch is in composition; a refresh
                // first empties the event cache, then asks the pager to reload.
                ActivityContent(
                    items = viewModel.events.collectAsLazyPagingItems(),
                    onRefresh = {
                        viewModel.eventCache.events.clear()
                    },
                    onError = {
                        showError = true
                    },
                    onEventClick = onEventClick,
                    modifier = Modifier
                        .padding(padding)
                        .consumeWindowInsets(padding)
                )
            }
        }
    }

    if (showError) {
        val errorMessage = stringResource(R.string.generic_error)
        // Keyed on the resolved text, so the effect restarts only when that string changes. The
        // flag is cleared once the snackbar is gone, so the effect stays in composition until then.
        LaunchedEffect(errorMessage) {
            snackbarHostState.showSnackbar(errorMessage)
            showError = false
        }
    }

    // Only the oldest pending message is shown at a time
    messages.firstOrNull()?.let { uiMessage ->
        MessageHandler(
            uiMessage = uiMessage,
            snackbarHostState = snackbarHostState
        ) {
            // Passed as the handler's onMessageShown callback, dismissing this message by its id.
            viewModel.dismissMessage(uiMessage.messageId)
        }
    }
}

/**
 * Wraps the paged list in a pull-to-refresh box. The indicator spins only while the refresh load
 * state is Loading, so loading more pages at the bottom never shows it. Example: a pull sets
 * refresh to Loading, the indicator appears, and it hides when refresh becomes NotLoading or
 * Error.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActivityContent(
    items: LazyPagingItems<Event>,
    onRefresh: () -> Unit,
    onError: () -> Unit,
    onEventClick: (Event) -> Unit,
    modifier: Modifier = Modifier
) {
    val isRefreshing = items.loadState.refresh == LoadState.Loading
    // A pull calls the caller's onRefresh before items.refresh(), so the cache is cleared before
    // the pager reloads.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            onRefresh()
            items.refresh()
        }
    )

    Box(
        modifier = modifier.pullRefresh(pullRefreshState)
    ) {
        // Fills the box so the pull gesture covers the whole area, with 8 dp between rows and 32
        // dp above and below the list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ActivityListContent(
                items = items,
                onEventClick = onEventClick
            )
        }

        // Drawn after the list so it sits on top, pinned to the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // A failed refresh or append is reported to the caller
    if (
        items.loadState.refresh is LoadState.Error ||
        items.loadState.append is LoadState.Error
    ) {
        // Called during composition, so it fires again on every recomposition while either load
        // state remains an error.
        onError()
    }
}

// The empty-wallet prompt, the message handler and the event list under the argument names used
// above.
@Composable
private fun NoWalletPrompt(onAddWallet: () -> Unit, onAddDemoWallet: () -> Unit, modifier: Modifier, loading: Boolean) =
    io.jallatra.ui.widget.NoWalletPrompt(onAddWallet, onAddDemoWallet, modifier, loading)

@Composable
private fun MessageHandler(uiMessage: UiMessage, snackbarHostState: SnackbarHostState, onMessageShown: () -> Unit) =
    app.messages.MessageHandler(uiMessage, snackbarHostState, onMessageShown)

/**
 * The named argument onItemClick matches no parameter of this wrapper, so the call resolves to the
 * imported list function.
 */
private fun LazyListScope.ActivityListContent(items: LazyPagingItems<Event>, onEventClick: (Event) -> Unit) =
    ActivityListContent(items = items, onItemClick = onEventClick)
