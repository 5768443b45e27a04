/*
 * Draws the balance screen: a pull-to-refresh list holding a total-balance card, one row per
 * wallet and an add-wallet button, plus a bottom sheet that repeats the row of a tapped wallet.
 * BalanceScreen collects the view model's state and message flows, passes them to
 * BalanceScreenContent, and asks the model to refresh on pull and on each lifecycle resume.
 * BalanceScreenContent keeps the chosen wallet and the sheet state itself, and it shows queued
 * messages one at a time in a snackbar. The card and row composables show ETH amounts beside an
 * icon and fiat amounts in US dollars, with "N/A" for missing values.
 */
package io.jallatra.portfolio.balance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import io.jallatra.R
import io.jallatra.ui.widget.EthereumPrice
import io.jallatra.ui.widget.FormattedPrice
import io.jallatra.ui.widget.LabeledRow
import app.balance.TotalBalanceUiState
import app.messages.UiMessage
import app.messages.MessageHandler
import ui.theme.LocalTypography
import util.shortenAddress
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import androidx.compose.ui.text.TextStyle

/**
 * Stateless body of the screen: every value comes from the parameters, and every user action goes
 * back through the callbacks, so it can be driven without a view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BalanceScreenContent(
    onClose: () -> Unit,
    state: BalanceUiState,
    onAddWallet: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
    onRefresh: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Only a Loaded state carries a loading flag; any other state counts as not refreshing, so the
    // indicator stays hidden.
    val isRefreshing = (state as? BalanceUiState.Loaded)?.loading ?: false
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    // Wallet shown in the bottom sheet
    val wallet = remember { mutableStateOf<WalletBalanceUiState?>(null) }

    // Only the head of the list is shown. The next message appears once the caller passes a list
    // that no longer starts with this one.
    val message = messages.firstOrNull()

    if (message != null) {
        // When the handler is done with the snackbar, the caller gets this message's id through
        // onMessageShown.
        MessageHandler(message, snackbarHostState) {
            onMessageShown(message.messageId)
        }
    }

    // Enabled only while the sheet is visible, so Back first closes the sheet; otherwise Back
    // falls through to the next handler. hide() suspends while the sheet animates, so it runs in
    // the remembered scope.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The sheet wraps the whole Scaffold so it draws above the top bar and the list.
    // Navigation-bar padding is applied here, and the Scaffold below gets zero insets so that
    // padding is not added twice.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                val wallet = wallet.value
                if (wallet != null) {
                    WalletItem(state = wallet)
                }
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp,
        ),
        sheetBackgroundColor = MaterialTheme.colorScheme.surface,
    ) {
        Scaffold(
            topBar = { BalanceTitleContent(onClose) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                // Wallet rows and the add button appear only for a Loaded state; any other state
                // leaves an empty box with just the indicator.
                if (state is BalanceUiState.Loaded) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            BalanceSummary(state = state.total, modifier = Modifier.padding(16.dp))
                        }
                        // Each tap first stores the wallet that the sheet content reads, then
                        // opens the sheet. The sheet therefore shows the wallet that was tapped
                        // last.
                        items(state.wallets) { item ->
                            WalletRow(
                                state = item,
                                onClick = {
                                    wallet.value = item
                                    coroutineScope.launch {
                                        sheetState.show()
                                    }
                                },
                            )
                        }
                        item {
                            TextButton(onClick = onAddWallet) {
                                Text(text = stringResource(R.string.balance_add_wallet))
                            }
                        }
                    }
                }

                // Drawn after the list so it sits on top of it, and drawn for every state, so a
                // pull can still refresh while nothing is loaded.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Connects BalanceViewModel to BalanceScreenContent. The model and lifecycle owner are parameters,
 * so a caller can pass its own.
 */
@Composable
fun BalanceScreen(
    onClose: () -> Unit,
    onAddWallet: () -> Unit,
    model: BalanceViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // The two flows are collected separately: screen state feeds the list, while the message state
    // supplies the pending snackbar queue.
    val modelState by model.uiState.collectAsState()
    val messageState by model.eventChannel.collectAsState()

    BalanceScreenContent(
        onClose = onClose,
        state = modelState,
        messages = messageState.messages,
        onAddWallet = onAddWallet,
        onMessageShown = { messageId ->
            model.messageShown(messageId)
        },
        onRefresh = {
            model.refresh()
        },
    )

    // Keyed on the owner: if a different owner is passed, the old observer is removed and a new
    // one is added.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Because a lifecycle replays its events up to its current state for a new
                // observer, this also runs once when the screen first appears in a resumed owner,
                // and again on every return to the foreground.
                model.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer when the screen leaves composition stops refreshes for a screen
        // that is no longer shown.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * The summary card: a title with the ETH total, then labeled rows for the fiat value and the ETH
 * price. Any null value shows as "N/A".
 */
@Composable
fun BalanceAmounts(
    totalBalance: Double?,
    currentValue: Double?,
    ethPrice: Double?,
    hasWeth: Boolean,
    modifier: Modifier = Modifier
) {
    // US currency format, so 1234.5 becomes "$1,234.50" whatever the device locale. A new
    // formatter is made on each recomposition.
    val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(modifier = Modifier.padding(vertical = 24.dp)) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.balance_current_title),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = LocalTypography.current.subtitle,
                )
                // A null total shows "N/A" in the title style rather than a number next to the
                // icon.
                if (totalBalance == null) {
                    FormattedPrice(
                        "N/A",
                        style = LocalTypography.current.title3,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                } else {
                    // hasWeth chooses both the icon and its tint. iconScale 0.5 draws the icon at
                    // half of the text height.
                    EthereumPrice(
                        price = totalBalance,
                        style = LocalTypography.current.title3,
                        color = MaterialTheme.colorScheme.onSurface,
                        // The WETH icon keeps its own colors
                        iconTint = if (hasWeth) null else Color.White,
                        iconScale = 0.5f,
                        iconRes = if (hasWeth) R.drawable.ic_eth_weth else R.drawable.ic_ethereum,
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            LabeledRow(
                label = { Text(text = stringResource(R.string.balance_current_value_title)) },
                modifier = Modifier.padding(horizontal = 16.dp),
                content = {
                    Text(
                        text = currentValue?.let { numberFormat.format(it) } ?: "N/A",
                        style = LocalTypography.current.body,
                    )
                },
            )
            Spacer(modifier = Modifier.height(16.dp))
            LabeledRow(
                label = { Text(text = stringResource(R.string.balance_eth_price_title)) },
                modifier = Modifier.padding(horizontal = 16.dp),
                content = {
                    Text(
                        text = ethPrice?.let { numberFormat.format(it) } ?: "N/A",
                        style = LocalTypography.current.body,
                    )
                },
            )
        }
    }
}

/**
 * One labeled row with an ETH amount and, under it, an optional fiat price, both aligned to the
 * end.
 */
@Composable
fun AmountSection(
    label: String,
    amount: Double?,
    price: Double?,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_ethereum,
    iconTint: Color? = Color.White,
    onClick: (() -> Unit)? = null
) {
    val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    // A null onClick makes the row not clickable at all, with no ripple and no touch target, as in
    // the bottom sheet.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // The clickable modifier comes before the padding, so touches on the 16dp padding also count
    // as a click.
    LabeledRow(
        label = {
            Text(text = label, style = LocalTypography.current.body)
        },
        modifier = modifier.then(clickModifier).padding(16.dp),
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // A missing amount shows "N/A". A missing price, by contrast, leaves out its line
                // entirely.
                if (amount == null) {
                    FormattedPrice(
                        "N/A",
                        style = LocalTypography.current.body,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                } else {
                    EthereumPrice(
                        price = amount,
                        style = LocalTypography.current.body,
                        color = MaterialTheme.colorScheme.onSurface,
                        iconTint = iconTint,
                        iconRes = icon,
                    )
                }

                if (price != null) {
                    Text(
                        text = numberFormat.format(price),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = LocalTypography.current.caption,
                    )
                }
            }
        },
    )
}

/**
 * Passes the total's fields on to BalanceAmounts unchanged.
 */
@Composable
fun BalanceSummary(
    state: TotalBalanceUiState,
    modifier: Modifier = Modifier,
) {
    BalanceAmounts(
        totalBalance = state.totalBalance,
        currentValue = state.currentValue,
        ethPrice = state.ethPrice,
        hasWeth = state.hasWeth,
        modifier = modifier
    )
}

/**
 * The content of the bottom sheet: one non-clickable wallet row with 32dp of space above and below
 * it.
 */
@Composable
fun WalletItem(
    state: WalletBalanceUiState,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.padding(vertical = 32.dp)
    ) {
        item {
            WalletRow(state = state, onClick = null)
        }
    }
}

/**
 * Builds a wallet row. The label falls back to the shortened wallet address when the wallet has no
 * label. The icon and tint follow the same WETH rule as the summary card.
 */
@Composable
fun WalletRow(
    state: WalletBalanceUiState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val label = state.walletLabel ?: shortenAddress(state.walletAddress)
    AmountSection(
        label = label,
        amount = state.totalBalance,
        price = state.fiatValue,
        modifier = modifier,
        icon = if (state.hasWeth) R.drawable.ic_eth_weth else R.drawable.ic_ethereum,
        iconTint = if (state.hasWeth) null else Color.White,
        onClick = onClick,
    )
}

// The wallet's value in fiat money, under the name used above.
private val WalletBalanceUiState.fiatValue: Double? get() = value

// A text amount (such as "N/A") beside the ETH icon.
@Composable
private fun FormattedPrice(price: String, style: TextStyle, color: Color) =
    io.jallatra.ui.widget.EthereumPrice(price = price, style = style, color = color)

// An ETH amount beside the icon [iconRes], scaled to [iconScale] of the text height.
@Composable
private fun EthereumPrice(
    price: Double,
    style: TextStyle,
    color: Color,
    iconTint: Color?,
    iconRes: Int,
    iconScale: Float = 0f,
) = io.jallatra.ui.widget.FormattedPrice(
    price = price,
    style = style,
    color = color,
    tint = iconTint,
    iconSize = iconScale,
    iconRes = iconRes,
)
