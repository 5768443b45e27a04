/*
 * Shows a wallet-address entry form and turns the view model's state into UI and one-off
 * callbacks. The screen reads two flows from the view model: the verification state and a queue of
 * messages. Typing and clearing go back to the view model, and the button sends the current
 * address for verification. A verified address is reported through onVerified. An error is
 * reported through onError and then cleared from state. Queued messages appear one at a time as
 * snackbars and are dismissed after each one is shown.
 */
package io.jallatra.onboarding

import app.messages.getMessageState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.WalletIconContent
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TextField
import io.jallatra.ui.widget.TopBar
import ui.theme.TypographyDefaults

/**
 * The opt-ins cover the experimental consumeWindowInsets and soft-keyboard-controller APIs used
 * below.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun VerifyWalletScreen(
    onBack: () -> Unit,
    onVerified: (address: String) -> Unit,
    onError: (reason: String) -> Unit,
    viewModel: VerifyWalletViewModel,
) {

    val uiState = viewModel.state.collectAsState()
    val messages = viewModel.getMessageState().collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered so the same snackbar host state, and any snackbar it is showing, survives
    // recomposition.
    val scaffoldState = remember { SnackbarHostState() }

    uiState.value.verifiedWalletAddress?.let {
        val currentOnVerified by rememberUpdatedState(onVerified)
        // Keyed on a constant, so onVerified fires once while this branch stays in composition.
        // rememberUpdatedState makes that call use the latest callback passed in.
        LaunchedEffect(true) {
            currentOnVerified(it)
        }
    }

    uiState.value.walletError?.let {
        val currentOnError by rememberUpdatedState(onError)
        // Keyed on the error text. Clearing walletError afterwards removes this branch, so a later
        // error, even with the same text, enters composition again and is reported again.
        LaunchedEffect(it) {
            currentOnError(it)
            viewModel.updateState { copy(walletError = null) }
        }
    }

    // innerPadding is consumed before imePadding so the keyboard inset does not also add the
    // bottom space the scaffold already padded.
    Scaffold(
        topBar = { TopBar(onBack = onBack) },
        snackbarHost = { SnackbarHost(scaffoldState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .imePadding()
        ) {
            // weight(1f) gives the scrolling content all height left in the outer column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                Column(
                    modifier = Modifier.padding(top = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_verify_wallet_title),
                        style = TypographyDefaults.localTypography.current.headline4
                    )
                    Text(text = stringResource(R.string.onboarding_verify_wallet_info))

                    // A null address is shown as an empty field.
                    TextField(
                        value = uiState.value.address ?: "",
                        onValueChange = viewModel::setAddress,
                        label = stringResource(R.string.onboarding_verify_address_label),
                        leadingIcon = WalletIconContent.walletIcon,
                        isError = uiState.value.isInputError,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        keyboardOptions = KeyboardOptions.Default,
                        onClear = viewModel::clear
                    )
                }

                Column(
                    modifier = Modifier.padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextButton(
                        text = stringResource(id = R.string.onboarding_verify_address_action),
                        state = when {
                            uiState.value.isLoading -> {
                                ButtonState.LOADING
                            }
                            !uiState.value.isVerifyWalletEnabled -> {
                                ButtonState.DISABLED
                            }
                            else -> {
                                ButtonState.ENABLED
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onClick = {
                            keyboardController?.hide()
                            viewModel.verifyAddress(uiState.value.address)
                        }
                    )
                }
            }
        }
    }

    // Only the head of the queue is shown. The string is resolved here because stringResource
    // cannot be called inside the effect's coroutine.
    messages.value.messages.firstOrNull()?.let {
        val message = stringResource(id = it.textRes)

        LaunchedEffect(it) {
            // showSnackbar suspends until the snackbar is dismissed or times out. Only then is the
            // message dismissed, which makes the next message the head and starts a new effect
            // keyed on it.
            scaffoldState.showSnackbar(message)
            viewModel.dismissMessage(it.messageId)
        }
    }
}

/**
 * Returns its receiver unchanged, so WalletIconContent.walletIcon is the same composable lambda.
 */
private val (@Composable () -> Unit).walletIcon: @Composable () -> Unit get() = this

/**
 * Exposes the message's text as the resource id passed to stringResource.
 */
private val app.messages.UiMessage.textRes get() = text
