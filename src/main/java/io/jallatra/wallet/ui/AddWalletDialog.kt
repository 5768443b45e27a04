/*
 * Shows the add-wallet form in a dialog scaffold and closes itself once the view model reports
 * that a wallet was added. It collects the view model's form state and message list, so every
 * change recomposes the dialog. Queued messages appear one at a time as snackbars. Each message is
 * handed back to the view model after its snackbar goes away.
 */
package io.jallatra.wallet.ui

import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import addwallet.AddWalletComposables
import io.jallatra.ui.widget.DialogScaffold
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
fun AddWalletDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    model: AddWalletViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    val messages by model.messageState.collectAsState()

    // This is checked before anything is composed, so once the wallet is added no part of the
    // dialog is drawn and the caller is asked to close it.
    if (state.hasAddedWallet) {
        onDismissRequest()
        return
    }

    val focusManager = LocalSoftwareKeyboardController.current
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the head of the list is shown; the next message is picked up once dismissing this one
    // changes the collected list.
    val currentMessage = messages.messages.firstOrNull()

    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        DialogScaffold(
            modifier = Modifier.padding(padding).consumeWindowInsets(padding),
            title = AddWalletComposables.settingsAddWalletTitle,
            topBar = { IconButton(onClick = onDismissRequest, content = AddWalletComposables.closeButton) },
        ) {
            AddWalletScreen(
                model = model,
                uiState = state,
                focusManager = focusManager,
            )
        }
    }

    currentMessage?.let { msg ->
        val text = stringResource(msg.textRes)
        // Keyed on the message, so the effect restarts only when a different message reaches the
        // head. showSnackbar suspends until the snackbar is gone, so dismissMessage runs only
        // after the user has seen it.
        LaunchedEffect(msg) {
            snackbarHostState.showSnackbar(text)
            model.dismissMessage(msg.messageId)
        }
    }
}

/**
 * The add-wallet form for the current [uiState].
 */
@Composable
private fun AddWalletScreen(
    model: AddWalletViewModel,
    uiState: AddWalletViewModel.UiState,
    focusManager: SoftwareKeyboardController?,
) {
    // Wraps uiState in a State that always holds the latest value. The overload called next
    // returns a composable lambda, which is invoked at once.
    val state = rememberUpdatedState(uiState)
    AddWalletScreen(state, focusManager, model)()
}
