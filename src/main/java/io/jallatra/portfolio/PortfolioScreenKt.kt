/*
 * Renders the portfolio screen in Compose from a PortfolioViewModel's state, message and
 * preference flows. PortfolioScreen shows either the no-wallet prompt or a pull-to-refresh list:
 * an optional invite prompt first, then the content that PortfolioLazyColumnContent adds. The
 * helper composables below draw the balance row, summary cards, prompt cards and swipeable
 * collection rows. portfolioItems adds one keyed row per collection to a lazy list. User actions
 * go back to the view model, and queued messages are shown one at a time in the snackbar host.
 */
package io.jallatra.portfolio

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.market.Collection
import display.CurrencyMode
import display.SortDimension
import formatting.formatEthValue
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.permissions.ui.rememberPermissionRequester
import io.jallatra.ui.widget.EthereumPrice
import io.jallatra.ui.widget.FormattedPrice
import io.jallatra.ui.widget.NoWalletPrompt
import io.jallatra.ui.widget.ScreenScaffold
import androidx.compose.material.SwipeToDismiss
import io.jallatra.ui.widget.TopBarWithActions
import app.messages.MessageHandler
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalTypographyStyles
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Draws the whole screen and passes each navigation callback to the control that triggers it; the
 * view model is the single source of state and handles refresh, wallet connection, invite
 * dismissal and message dismissal.
 */
@SuppressLint("InlinedApi")
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PortfolioScreen(
    navigateToSearch: () -> Unit,
    navigateToSettings: () -> Unit,
    navigateToBalance: () -> Unit,
    navigateToInviteCenter: () -> Unit,
    navigateToCollection: (Collection) -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToUpOnlyIntro: () -> Unit,
    viewModel: PortfolioViewModel
) {
    // Every new state emission recomposes the screen.
    val state by viewModel.state.collectAsState()
    // The list content gets this State holder rather than a snapshot, so lambdas it keeps read the
    // newest state instead of the value from when they were created.
    val uiState = rememberUpdatedState(state)
    val messageState by viewModel.messages.collectAsState()
    // The invite prompt shows until its close button stores the dismissal under "app-pass-banner".
    val invitePromptShown by remember { viewModel.preferenceStore.get("app-pass-banner", true) }.collectAsState(true)

    // The pull state and the indicator both read the same flag, so the spinner shows exactly while
    // the view model reports a refresh.
    val isRefreshing = state.refreshing
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = viewModel::refresh
    )
    // Remembered so the host keeps its queue across recompositions; SnackbarHost and
    // MessageHandler share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val permissionRequester = rememberPermissionRequester()

    // Keyed on the flag, so the effect runs again only when the value changes. Navigation happens
    // once per change to true, and null or false do nothing.
    LaunchedEffect(state.showUpOnlyIntro) {
        if (state.showUpOnlyIntro == true) {
            navigateToUpOnlyIntro()
        }
    }

    // The sort option's enum name goes into the event, so renaming a SortDimension constant
    // changes the logged value.
    TrackScreenView(
        "viewPortfolio",
        "sortDimension" to state.sortState.option.name
    )

    StatusBarEffect(ThemeMode.DARK)
    ScreenScaffold(
        topBar = {
            TopBarWithActions {
                PortfolioTopBarActions(
                    state = state,
                    permissionRequester = permissionRequester,
                    onNotificationsClick = navigateToNotifications,
                    onSearchClick = navigateToSearch
                )
            }
        },
        header = {
            // The total, its change and the wallet balance show once, in the list's chart
            // card (PortfolioLazyColumnContent).
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        content = {
            if (state.showNoWalletPrompt) {
                // Scrollable so the prompt stays reachable when it is taller than the screen.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    NoWalletPrompt(
                        navigateToSettings,
                        { viewModel.connectWallet() },
                        Modifier.padding(16.dp),
                        state.noWalletState
                    )
                }
            } else {
                // pullRefresh sits on the box, not the list, so pulls anywhere over the list reach
                // it and the indicator can overlay the list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 16.dp)
                    ) {
                        // invitePromptShown starts as true until the preference flow emits, so the
                        // card is present on the first frame.
                        if (invitePromptShown) item {
                            PromptCard(
                                text = R.string.portfolio_invite_friends,
                                onClick = navigateToInviteCenter,
                                onClose = { viewModel.dismissInvitePrompt() },
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }

                        // The chart card (with the wallet balance), the App Pass banner, the Owned /
                        // Watching / Hidden tabs, the sort selector and the selected tab's rows
                        // follow the invite prompt.
                        PortfolioLazyColumnContent(navigateToCollection, viewModel, navigateToBalance, state.tabsState.selectedTab.ordinal, uiState, { viewModel.dismissInvitePrompt() })(this)
                    }
                    // Declared after the list so it draws above it, pinned to the top centre.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    )

    // Only the head of the queue is handled. Once it is shown, dismissMessage removes it by id,
    // and the next emission makes the following message first.
    messageState.messages.firstOrNull()?.let { message ->
        MessageHandler(
            message = message,
            snackbarHostState = snackbarHostState,
            onMessageShown = {
                viewModel.dismissMessage(message.id)
            }
        )
    }
}

/**
 * Shows the wallet's ETH balance on the left and, when known, its US-dollar value and the ETH
 * price on the right; the whole row calls onClick.
 */
@Composable
fun BalanceSection(
    totalEth: Double?,
    fiatBalance: Double?,
    ethPrice: Double?,
    hasWeth: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The US locale gives dollar formatting on every device. The formatter is rebuilt on each
    // recomposition.
    val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)
    // clickable comes before the caller's modifier, so any padding the caller adds lies inside the
    // tappable area.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .then(modifier)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(id = R.string.portfolio_wallet_current_balance),
                color = MaterialTheme.colors.onSurface,
                style = LocalTypographyStyles.current.body1,
            )
            // With WETH the combined icon is used with a null tint; otherwise the plain Ethereum
            // icon is tinted white.
            EthereumPrice(
                amount = totalEth,
                style = LocalTypographyStyles.current.headline,
                iconTint = if (hasWeth) null else Color.White,
                suffix = " ETH",
                label = if (hasWeth) {
                    R.drawable.ic_eth_weth
                } else {
                    R.drawable.ic_ethereum
                }
            )
        }
        // The weighted spacer takes the free width and pushes the price column and chevron to the
        // end.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                // A null fiat value hides its line rather than showing a placeholder.
                if (fiatBalance != null) {
                    Text(
                        text = currencyFormatter.format(fiatBalance),
                        style = LocalTypographyStyles.current.headline
                    )
                }
                // An ethPrice of 1234.5 shows as "@ $1,234.50".
                if (ethPrice != null) {
                    Text(
                        text = "@ ${currencyFormatter.format(ethPrice)}",
                        color = MaterialTheme.colors.onSurface,
                        style = LocalTypographyStyles.current.body1
                    )
                }
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "More",
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * Tappable card with a text resource and a close button; onClick and onClose are separate
 * handlers.
 */
@Composable
fun PromptCard(
    @StringRes text: Int,
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppColors.cardBackground,
        contentColor = AppColors.onDark
    ) {
        // clickable before padding makes the whole padded row tappable; the close button handles
        // its own taps.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight lets the text fill the remaining width, so the close button stays at the end.
            Text(
                text = stringResource(id = text),
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Wraps a collection row in a swipe-to-dismiss container that allows only end-to-start swipes and
 * reports them through onDismiss.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PortfolioItem(
    collection: Collection,
    currencyMode: CurrencyMode,
    onClick: (Collection) -> Unit,
    onDismiss: (Collection) -> Unit,
    dismissLabel: String,
    privacyModeEnabled: Boolean,
    sortDimension: SortDimension,
    upOnly: Boolean,
    modifier: Modifier = Modifier
) {
    // rememberDismissState keeps its first confirmStateChange lambda, so the handler is read
    // through this updated state to reach the latest onDismiss.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Returning true for every value lets each swipe settle; only DismissedToStart calls
    // onDismiss.
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) {
                currentOnDismiss(collection)
            }
            true
        }
    )
    // Only EndToStart is allowed, which matches the DismissedToStart check above.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // dismissDirection is null at rest, so the label appears only while a swipe is in
                // progress.
                if (dismissState.dismissDirection != null) {
                    Text(text = dismissLabel)
                }
            }
        },
        dismissContent = {
            CollectionListItem(
                collection = collection,
                sortDimension = sortDimension,
                currencyMode = currencyMode,
                onClick = { onClick(collection) },
                modifier = modifier,
                privacyModeEnabled = privacyModeEnabled,
                upOnly = upOnly
            )
        }
    )
}

/**
 * Card with the selected ETH value, its dollar value, the percent change and, when allowed, the
 * value chart.
 */
@Composable
fun SummaryCard(
    selectedValue: Double?,
    percentChange: Double?,
    valueState: PortfolioViewModel.UiState.GraphState,
    onCurrencyModeChange: (CurrencyMode) -> Unit,
    currencyMode: CurrencyMode,
    compact: Boolean,
    showHeader: Boolean,
    showChart: Boolean,
    walletBalance: PortfolioViewModel.UiState.WalletBalanceState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)
    // Compact wins over the chart flag: compact is 208dp, a non-compact card without a chart is
    // 240dp, and one with a chart is 312dp.
    val cardHeight = if (compact) 208.dp else if (!showChart) 240.dp else 312.dp
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (showHeader) {
                CurrencyModeSelector(currencyMode, onCurrencyModeChange)
            }
            // selectedValue is in ETH; 2.5 at an ethPrice of 2000 shows "$5,000.00". With no
            // price, only the ETH line shows.
            if (selectedValue != null) {
                LabeledPrice(value = selectedValue)
                val ethPrice = walletBalance.ethPrice
                if (ethPrice != null) {
                    Text(text = currencyFormatter.format(selectedValue * ethPrice))
                }
            }
            if (percentChange != null) {
                // The value is printed as given with two decimals: 3.456 shows "3.46%", and 0.05
                // shows "0.05%".
                Text(text = String.format(Locale.US, "%.2f%%", percentChange))
            }
            // A compact card never draws the chart, even when showChart is true.
            if (showChart && !compact) {
                ValueChart(valueState, currencyMode)
            }
        }
    }
}

/**
 * Row with an optional caption label before an ETH-formatted price.
 */
@Composable
fun LabeledPrice(
    value: Double,
    modifier: Modifier = Modifier,
    label: String? = null,
    iconTint: Color = Color.White
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (label != null) {
            Text(
                text = label,
                color = MaterialTheme.colors.onBackground,
                style = LocalTypographyStyles.current.caption
            )
        }
        // If formatEthValue returns null, the price renders as empty text.
        FormattedPrice(
            text = formatEthValue(value) ?: "",
            style = LocalTypographyStyles.current.body2,
            color = MaterialTheme.colors.onSurface,
            iconTint = iconTint
        )
    }
}

/**
 * Horizontal row holding one non-compact summary card with its header shown; the card's onClick
 * does nothing.
 */
@Composable
fun SummaryCards(
    summary: PortfolioViewModel.UiState.SummaryState,
    onCurrencyModeChange: (CurrencyMode) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
    ) {
        item {
            SummaryCard(
                selectedValue = summary.selectedValue,
                percentChange = summary.percentChange,
                valueState = summary.valueState,
                onCurrencyModeChange = onCurrencyModeChange,
                currencyMode = summary.currencyMode,
                compact = false,
                showHeader = true,
                showChart = summary.showChart,
                walletBalance = summary.walletBalance,
                onClick = {},
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}

/**
 * Works out the dollar value of the ETH balance and hands everything to BalanceSection.
 */
@Composable
fun WalletBalanceSection(
    walletBalance: PortfolioViewModel.UiState.WalletBalanceState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val ethBalance = walletBalance.ethBalance
    val ethPrice = walletBalance.ethPrice
    // Both inputs must be present: 1.5 ETH at 2000 gives 3000.0, shown as "$3,000.00". If either
    // is missing, the dollar line is hidden.
    val fiatBalance = if (ethPrice != null && ethBalance != null) {
        ethBalance * ethPrice
    } else {
        null
    }
    BalanceSection(
        totalEth = ethBalance,
        fiatBalance = fiatBalance,
        ethPrice = walletBalance.ethPrice,
        hasWeth = walletBalance.hasWeth,
        onClick = onClick,
        modifier = modifier
    )
}

/**
 * Adds one swipeable row per collection to a lazy list. Each row uses the shared currency mode,
 * privacy mode, sort option and upOnly flag from state.
 */
fun LazyListScope.portfolioItems(
    state: PortfolioViewModel.UiState,
    onItemClick: (Collection) -> Unit,
    onItemDismiss: (Collection) -> Unit
) {
    // Slugs key the rows, so they must be unique in the list. The keys keep each row's swipe state
    // with its collection when the list reorders.
    items(state.collections, key = { it.slug }) { collection ->
        // The swipe label follows the current list action.
        val dismissLabel = when (state.listActionState.action.ordinal) {
            0 -> stringResource(id = R.string.portfolio_item_hide)
            1 -> stringResource(id = R.string.portfolio_item_remove)
            2 -> stringResource(id = R.string.portfolio_item_remove)
            else -> throw NoWhenBranchMatchedException()
        }
        // Arguments are positional, so their order must track PortfolioItem's parameter list.
        PortfolioItem(
            collection,
            state.summary.currencyMode,
            onItemClick,
            onItemDismiss,
            dismissLabel,
            state.privacyModeEnabled,
            state.sortState.option,
            state.upOnly
        )
    }
}
