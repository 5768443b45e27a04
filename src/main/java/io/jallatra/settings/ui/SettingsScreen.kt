/*
 * Renders the settings screen from a view model's state and sends user actions back to it or out
 * through navigation callbacks. SettingsScreen collects two flows, hands the first queued message
 * to a snackbar, builds the list inside a Scaffold, and shows confirmation dialogs while the
 * matching state flags are true. Each dialog stays up only as long as its flag stays set. Logging
 * out completes when state reports hasLoggedOut, which triggers onLoggedOut. The other composables
 * are small building blocks: a two-button dialog, clickable cards, an uppercased section title and
 * a wallet row with edit, visibility and delete buttons.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.jallatra.R
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.permissions.ui.rememberPermissionRequester as rememberRequestPermissionState
import io.jallatra.wallet.Wallet
import app.messages.MessageHandler
import ui.theme.LocalTypography as LocalAppTypography
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode
import app.settings.jobs.VisibilityIconContent
import util.formatAddress

/**
 * Every list action is routed through settingsListBuilder. Dialogs and leaving the screen are
 * driven only by fields of state from the Hilt-provided view model.
 */
@Composable fun SettingsScreen(
    onClaimUsername: () -> Unit,
    onCreateAccount: () -> Unit,
    onAddWallet: () -> Unit,
    onInvite: () -> Unit,
    onNotificationsClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onDevOptions: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // Each emission of either flow recomposes the screen with the latest value.
    val state by viewModel.state.collectAsState()
    val messageState by viewModel.messageState.collectAsState()
    val analytics = LocalAnalytics.current
    val clipboard = LocalClipboardManager.current
    // Remembered so the snackbar host, and whatever it is currently showing, survives
    // recomposition instead of being rebuilt each time.
    val snackbarHostState = remember { SnackbarHostState() }
    // Created at screen level and passed down to the list builder, so list items do not create
    // their own holder.
    val permissionState = rememberRequestPermissionState()

    StatusBarEffect(ThemeMode.DARK)

    TrackScreenView("viewSettings")

    // Only the head of the queue is given to the snackbar. onDismiss reports that message's id
    // back to the view model, and whatever is first in the next emission is shown after it.
    val topMessage = messageState.messages.firstOrNull()
    if (topMessage != null) {
        MessageHandler(
            message = topMessage,
            hostState = snackbarHostState,
            onDismiss = { viewModel.dismissMessage(topMessage.id) },
        )
    }

    // Zero content insets mean innerPadding holds only the space the top bar takes.
    // consumeWindowInsets then marks that padding as used, so inset-aware children inside the list
    // do not add it again.
    Scaffold(
        topBar = { settingsTopBar() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // Items come from settingsListBuilder inside the LazyListScope. The column spaces them
            // 32dp apart and adds 24dp after the last one.
            settingsListBuilder(
                state = state,
                onOpenUrl = onOpenUrl,
                analytics = analytics,
                onCreateAccount = onCreateAccount,
                onClaimUsername = onClaimUsername,
                onAddWallet = onAddWallet,
                viewModel = viewModel,
                clipboard = clipboard,
                onInvite = onInvite,
                permissionState = permissionState,
                onNotificationsClick = onNotificationsClick,
                onDevOptions = onDevOptions,
            )
        }
    }

    // The dialog is composed while showDeleteConfirmation is true. Confirming or cancelling closes
    // it only once the view model clears that flag.
    if (state.showDeleteConfirmation) {
        // The address to delete is taken from state, not from the dialog.
        showConfirmDialog(
            title = stringResource(R.string.delete_wallet_floor_title),
            text = stringResource(R.string.delete_wallet_floor_text),
            onConfirm = { viewModel.deleteWallet(state.pendingDeletionAddress) },
            onDismiss = viewModel::cancelWalletDeletion,
            confirmLabel = stringResource(R.string.action_label_delete),
        )
    }
    // Same pattern as the delete dialog: confirmLogout only notifies the view model, and the
    // screen leaves once state.hasLoggedOut turns true.
    if (state.showLogoutConfirmation) {
        showConfirmDialog(
            title = stringResource(R.string.logout_title),
            text = stringResource(R.string.logout_text),
            onConfirm = { viewModel.confirmLogout() },
            onDismiss = { viewModel.cancelLogout() },
            confirmLabel = stringResource(R.string.action_label_logout),
        )
    }

    // Keyed on hasLoggedOut, so the effect restarts whenever the flag changes. It also runs on
    // first composition, so a state that is already logged out navigates away at once. A false
    // value does nothing.
    LaunchedEffect(state.hasLoggedOut) {
        when (state.hasLoggedOut) {
            true -> onLoggedOut()
            false -> Unit
        }
    }
}

/**
 * A back press, a tap outside and the dismiss button all call onDismiss. onConfirm does not close
 * the dialog itself, so the caller has to stop composing it.
 */
@Composable fun showConfirmDialog(
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmLabel: String,
    dismissLabel: String = stringResource(R.string.action_label_cancel),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissLabel) }
        },
        title = { Text(title) },
        text = { Text(text) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun SettingsCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        shadowElevation = 2.dp,
    ) {
        // The surface and the chevron button inside it both call onClick, so a tap on either opens
        // the same target.
        SettingsCardContent(onClick = onClick)
    }
}

/**
 * Same card shell as SettingsCard, with plain text in place of the chevron. Only the surface is
 * clickable here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun SettingsTextCard(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        shadowElevation = 2.dp,
    ) {
        Text(text = text)
    }
}

@Composable fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Kotlin's uppercase() is locale-invariant, so "wallets" becomes "WALLETS" on every device.
    // The colour is onSurface, through n().
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = MaterialTheme.colorScheme.n(),
        style = LocalAppTypography.current.label,
    )
}

@Composable fun WalletItem(
    wallet: Wallet,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onToggleVisibility: () -> Unit,
) {
    // Formatted once and used twice: as the fallback title and as the second line, which is always
    // shown. A wallet without a label therefore shows the same formatted address on both lines.
    val address = formatAddress(wallet.address)
    Column {
        // weight(1f) lets the title take whatever width the three 16dp buttons leave. Single-line
        // ellipsis keeps a long name from pushing the buttons off the row.
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Falls back to the formatted address when the wallet has no name
            Text(
                text = wallet.name ?: address,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.title,
            )
            IconButton(onClick = onEdit, modifier = Modifier.size(16.dp)) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
            IconButton(onClick = onToggleVisibility, modifier = Modifier.size(16.dp)) {
                // The icon comes from VisibilityIconContent for this wallet; the button only
                // forwards the click to onToggleVisibility.
                VisibilityIconContent(wallet)
            }
            IconButton(onClick = onDelete, modifier = Modifier.size(16.dp)) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
        // Smaller secondary line in label style and onSurface colour, under the title row.
        Text(
            text = address,
            color = MaterialTheme.colorScheme.n(),
            style = LocalAppTypography.current.label,
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.n() = onSurface

/** Shows [message] in [hostState]; [onDismiss] runs once it was shown. */
@Composable
private fun MessageHandler(message: app.messages.UiMessage, hostState: SnackbarHostState, onDismiss: () -> Unit) =
    app.messages.MessageHandler(snackbarHostState = hostState, message = message, onMessageShown = onDismiss)

/** The title bar of the settings screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun settingsTopBar() {
    // Shows the title text only; no navigation icon or actions are set.
    TopAppBar(title = { Text(stringResource(R.string.settings_title)) })
}

/** The content of a settings card: a chevron that opens what the card leads to. */
@Composable
private fun SettingsCardContent(onClick: () -> Unit) {
    // A second click target inside the card surface, calling the same onClick the card was given.
    IconButton(onClick = onClick) {
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
}

/** The name the user gave the wallet, if any. */
private val Wallet.name: String? get() = label
