/*
 * Builds the invite center screen in Compose: InviteCenterScreen collects the view model's UI
 * state and message state, and hands them with view-model callbacks to InviteCenterLayout. The
 * layout wraps a Scaffold in a modal bottom sheet whose content is picked from the send-app-pass
 * state (the send form or the sent confirmation). Sheet and state are linked both ways: a state
 * change shows or hides the sheet, and the sheet becoming hidden calls onCancelInvite. Snackbar
 * messages are shown one at a time, and the view model is refreshed on lifecycle start and resume.
 */
package io.jallatra.invite

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import kotlinx.coroutines.launch
import app.messages.MessageHandler
import app.messages.UiMessage
import app.messages.getMessageState
import ui.theme.LocalTypography

/**
 * Invite center layout: sheet, content and snackbar host.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InviteCenterLayout(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    state: InviteCenterUiState.Home,
    onInvite: () -> Unit,
    onRequestInvites: () -> Unit,
    onWalletChange: (String) -> Unit,
    onSendAppPass: () -> Unit,
    onShareSetupGuide: () -> Unit,
    onCancelInvite: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same host state survives recomposition; both SnackbarHosts below read it,
    // so a message appears whether or not the sheet is open.
    val snackbarHostState = remember { SnackbarHostState() }
    val isRefreshing = state.isRefreshing
    // Reads Home.loading through the private isRefreshing extension; the pull gesture calls
    // onRefresh, and the spinner stops only when the state reports loading as false again.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // Starts Hidden on every new composition; the LaunchedEffect below opens it when the send
    // state is not idle.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Needed because sheet show and hide are suspend calls, while BackHandler's callback is not.
    val scope = rememberCoroutineScope()

    // Only the head of the list is handed to MessageHandler, and the remember is keyed on the
    // message, so a new id gets a new callback that reports that id to onMessageShown.
    messages.firstOrNull()?.let { message ->
        MessageHandler(
            message,
            snackbarHostState,
            remember(onMessageShown, message) { { onMessageShown(message.id) } },
        )
    }

    // Back closes the sheet while it is shown
    BackHandler(sheetState.isVisible) {
        // Launched rather than awaited, so the back press returns at once and the hide animation
        // runs in the composition scope.
        scope.launch { sheetState.hide() }
    }

    // Sheet content is drawn over the whole Scaffold, and the system bar and IME padding on this
    // modifier apply to both the sheet and the screen.
    ModalBottomSheetLayout(
        sheetContent = {
            Box {
                // sendAppPassState reads the home state's sendInviteState through the private
                // extension at the end of this file.
                when (val sheet = state.sendAppPassState) {
                    // Idle still renders a 1 dp box so the sheet content is never empty while the
                    // sheet is hidden or animating shut.
                    SendAppPassState.IdleState -> {
                        // The sheet needs some height even when empty
                        Box(Modifier.defaultMinSize(minHeight = 1.dp))
                    }
                    is SendAppPassState.SendAppPass -> InviteSendScreen(
                        wallet = sheet.wallet,
                        onWalletChange = onWalletChange,
                        onClear = remember(onWalletChange) { { onWalletChange("") } },
                        onSend = onSendAppPass,
                        isValid = sheet.isValid,
                        isSending = sheet.isSending,
                    )
                    // The confirmation's button reuses onShareSetupGuide, the same callback as the
                    // share action on the main surface.
                    SendAppPassState.SentState -> InviteSentScreen(onAction = onShareSetupGuide)
                    else -> {}
                }
                // Aligned to the bottom of the sheet box so snackbars stay visible above the sheet
                // while it covers the Scaffold's own host.
                SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
            }
        },
        modifier = modifier.systemBarsPadding().imePadding(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = MaterialTheme.colorScheme.v(),
    ) {
        // Content insets are zero because the outer layout already applies systemBarsPadding and
        // imePadding; leaving the defaults would add them a second time.
        Scaffold(
            topBar = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            InviteCenterContent(padding, pullRefreshState, isRefreshing, state, onShareSetupGuide, onInvite, onRequestInvites)
        }
    }

    // The sheet follows the send state
    LaunchedEffect(state.sendAppPassState) {
        // Any state other than Idle opens the sheet, including SentState and any state the when
        // above draws as nothing. The effect restarts on each change of the state value, so moving
        // back to Idle hides the sheet.
        if (state.sendAppPassState !is SendAppPassState.IdleState) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Hiding the sheet cancels the invite
    LaunchedEffect(sheetState) {
        // snapshotFlow re-reads isVisible whenever it changes and emits the current value first,
        // dropping repeats. The sheet starts Hidden, so onCancelInvite also runs once when this
        // effect starts, and it runs again each time the sheet is hidden, whether by swipe, back
        // press or the effect above.
        snapshotFlow(InviteStateSource(sheetState)).collect(DismissOnHideCollector(onCancelInvite))
    }
}

/**
 * Invite center screen bound to its view model.
 */
@Composable
fun InviteCenterScreen(
    onBack: () -> Unit,
    onShareSetupGuide: () -> Unit,
    model: InviteCenterViewModel = viewModel(),
    owner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Collection stops while the lifecycle is below STARTED, so the screen does not recompose in
    // the background.
    val uiState by model.state.collectAsStateWithLifecycle()
    val messageState by model.getMessageState().collectAsStateWithLifecycle()

    // Only Home draws anything. The share callback is wrapped so the tap is reported to the view
    // model before the caller's navigation runs.
    when (val state = uiState) {
        is InviteCenterUiState.Home -> InviteCenterLayout(
            onBack = onBack,
            onRefresh = model::refresh,
            state = state,
            onInvite = model::invite,
            onRequestInvites = model::requestInvites,
            onWalletChange = model::setWallet,
            onSendAppPass = model::sendAppPass,
            onShareSetupGuide = {
                model.trackShareGuideTap()
                onShareSetupGuide()
            },
            onCancelInvite = model::cancelInvite,
            messages = messageState.messages,
            onMessageShown = model::messageShown,
        )
        InviteCenterUiState.Empty -> {}
    }

    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_START and ON_RESUME both refresh, so coming back to the foreground calls
                // refresh twice. Adding the observer to an owner that is already resumed also
                // replays both events at once, giving two refreshes on first show.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> model.refresh()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps the lifecycle from holding the view model once
        // this screen leaves the composition.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Header with the invite center title and description.
 */
@Composable
fun InviteCenterHeader(
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(R.drawable.invite),
            contentDescription = "Invite",
            modifier = Modifier.padding(bottom = 24.dp),
        )
        Text(
            text = stringResource(R.string.invite_center_title),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.f(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.heading1,
        )
        Text(
            text = stringResource(R.string.invite_center_description),
            color = MaterialTheme.colorScheme.n(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body,
        )
    }
}

/**
 * Screen shown after invites were sent.
 */
@Composable
fun InviteSentScreen(
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 48.dp)
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_app_pass_2),
                contentDescription = "App Pass",
                modifier = Modifier.height(184.dp),
            )
            // Starts at 0 dp and is set to 56 dp by the effect below, so the spring animates the
            // icon up from nothing. A damping ratio of 0.5 makes that growth bounce before it
            // settles.
            var successSize by remember { mutableStateOf(0.dp) }
            val animatedSuccessSize by animateDpAsState(
                successSize,
                spring(dampingRatio = 0.5f, stiffness = 400f),
            )
            val successIconSize = 56.dp
            // The box keeps a fixed 56 dp size, so the text below does not move while the icon
            // grows. The -24 dp offset lifts it to overlap the bottom of the pass image.
            Box(
                modifier = Modifier
                    .size(successIconSize)
                    .offset(y = (-24).dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.success),
                    contentDescription = null,
                    modifier = Modifier.size(animatedSuccessSize),
                )
            }
            // Grows the success icon once the screen is shown
            LaunchedEffect(true) {
                // Keyed on a constant, so it runs once each time the screen enters the
                // composition, which replays the animation on each new show.
                successSize = successIconSize
            }
        }
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.invite_center_sent_title),
                color = MaterialTheme.colorScheme.m(),
                style = LocalTypography.current.heading2,
            )
            Text(
                text = stringResource(R.string.invite_center_sent_subtitle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.m(),
                style = LocalTypography.current.heading3,
            )
            Text(
                text = stringResource(R.string.invite_center_sent_description),
                color = MaterialTheme.colorScheme.n(),
                style = LocalTypography.current.body,
            )
        }
        TextButton(
            text = stringResource(R.string.invite_center_sent_action),
            onClick = onAction,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows a pass count as text, picking the string by count.
 */
@Composable
fun InvitePassesCount(
    invitedUsers: Int?,
) {
    Text(
        text = when {
            // Null shows the not-available text. Exactly 1 uses the singular string, and every
            // other value uses the plural string, including 0 (0 gives invite_center_passes_number
            // with 0).
            invitedUsers == null -> stringResource(R.string.not_available)
            invitedUsers == 1 -> stringResource(R.string.invite_center_passes_single, invitedUsers)
            else -> stringResource(R.string.invite_center_passes_number, invitedUsers)
        },
        color = MaterialTheme.colorScheme.m(),
        style = LocalTypography.current.label.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * Card with the main action, the setup-guide share action and the two pass counts.
 */
@Composable
fun InviteCenterSurface(
    available: Int,
    shared: Int,
    action: InviteCenterAction,
    onShareSetupGuide: () -> Unit,
    onInvite: () -> Unit,
    onRequestInvites: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.x(),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One button serves both flows. InviteCenterAction.DismissInvite sends invites, and every
            // other action requests more invites.
            TextButton(
                text = stringResource(R.string.invite_center_action),
                onClick = if (action == InviteCenterAction.DismissInvite) onInvite else onRequestInvites,
                modifier = Modifier.fillMaxWidth(),
            )
            TextButton(
                text = stringResource(R.string.invite_center_sent_action),
                onClick = onShareSetupGuide,
                modifier = Modifier.fillMaxWidth(),
            )
            // Counts are passed as non-null Int, so the not-available branch of InvitePassesCount
            // never applies here.
            InvitePassesCount(available)
            InvitePassesCount(shared)
        }
    }
}

/**
 * Sheet form for entering the wallet that the app pass is sent to.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InviteSendScreen(
    wallet: String?,
    onWalletChange: (String) -> Unit,
    onClear: () -> Unit,
    onSend: () -> Unit,
    isValid: Boolean,
    isSending: Boolean,
    modifier: Modifier = Modifier
) {
    // May be null when no keyboard controller is available, so each use goes through a safe call
    // and then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.invite_center_send_title),
                color = MaterialTheme.colorScheme.m(),
                style = LocalTypography.current.heading3,
            )
            Text(
                text = stringResource(R.string.invite_center_send_subtitle),
                color = MaterialTheme.colorScheme.n(),
                style = LocalTypography.current.caption,
            )
        }

        // The field shows whatever wallet the state holds, with null shown as empty text. Each
        // keystroke only goes to onWalletChange, so typed text appears once the new wallet comes
        // back in the state.
        OutlinedTextField(
            value = wallet ?: "",
            onValueChange = onWalletChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            placeholder = { Text("0x") },
            leadingIcon = { Icon(Icons.Default.AccountCircle, contentDescription = null) },
            trailingIcon = {
                if (!wallet.isNullOrEmpty()) {
                    // Shown only while the wallet is non-empty. The layout wires onClear to
                    // onWalletChange(""), so clearing goes through the same path as typing.
                    IconButton(onClick = onClear) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.secondary,
                focusedLabelColor = MaterialTheme.colorScheme.secondary,
                cursorColor = MaterialTheme.colorScheme.secondary,
            ),
        )

        // The keyboard is hidden before onSend runs. Sending takes priority over validity:
        // isSending true with isValid false gives LOADING, and isSending false with isValid false
        // gives DISABLED.
        TextButton(
            text = stringResource(R.string.invite_center_action),
            onClick = {
                keyboardController?.hide()
                onSend()
            },
            modifier = Modifier.fillMaxWidth(),
            state = if (isSending) ButtonState.LOADING else if (!isValid) ButtonState.DISABLED else ButtonState.ENABLED,
            icon = { Icon(Icons.Default.Send, contentDescription = null) },
        )
        // Keeps at least 16 dp under the button so it does not sit flush against the sheet's
        // bottom edge.
        Spacer(Modifier.defaultMinSize(minHeight = 16.dp))
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.f() = onBackground
private fun androidx.compose.material3.ColorScheme.m() = onSurfaceVariant
private fun androidx.compose.material3.ColorScheme.n() = onSurface
private fun androidx.compose.material3.ColorScheme.v() = surface
private fun androidx.compose.material3.ColorScheme.x() = surfaceVariant

// The home state under the names the layout reads.
private val InviteCenterUiState.Home.isRefreshing: Boolean get() = loading
private val InviteCenterUiState.Home.sendAppPassState: SendAppPassState get() = sendInviteState
private val InviteCenterUiState.Home.invitesAvailable: Int get() = invites.available
private val InviteCenterUiState.Home.invitesShared: Int get() = invites.shared
private val InviteCenterUiState.Home.action: InviteCenterAction get() = inviteActionState
/**
 * The send button is enabled from the state's sendAppPassEnabled flag, with no separate check of
 * the wallet text in this screen.
 */
private val SendAppPassState.SendAppPass.isValid: Boolean get() = sendAppPassEnabled
/**
 * This is the send state's own loading flag, which drives the button spinner, and not the home
 * state's loading, which drives pull-to-refresh.
 */
private val SendAppPassState.SendAppPass.isSending: Boolean get() = loading
