/*
 * Drives the username-claim screen in three layers. ClaimUsernameScreen reads the view model's UI
 * state and queued messages, logs a screen view, and passes plain values and callbacks down.
 * ClaimUsernameContent turns a claim click into one of two navigation callbacks, chosen by
 * availability and ownership state. ClaimUsernameLayout draws the text field, claim button, status
 * text and snackbar. Text edits flow up through onUsernameChange to the view model, and its new
 * state flows back down as uiState, so the layout itself holds only focus and snackbar host state.
 */
package account.username

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.R
import io.jallatra.account.ui.ClaimUsernameViewModel
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import app.messages.MessageHandler
import app.messages.UiMessage
import ui.theme.LocalTypography
import io.jallatra.ui.widget.TextButton
import logcat.LogPriority
import logcat.logcat
import account.username.UsernameState as UsernameOwnershipState
import io.jallatra.analytics.trackEvent

@Composable
fun ClaimUsernameScreen(
    onBack: () -> Unit,
    onConfirmUsername: () -> Unit,
    onConfirmIdentity: () -> Unit,
    modifier: Modifier = Modifier,
    model: ClaimUsernameViewModel = hiltViewModel(),
)
{
    // Collection follows the lifecycle, so updates are not gathered while the screen is below the
    // started state; each new value recomposes everything below.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val messageState by model.delegate().collectAsStateWithLifecycle()
    TrackScreenView("usernameClaimView")

    ClaimUsernameContent(
        onBack = onBack,
        onConfirmUsername = onConfirmUsername,
        onConfirmIdentity = onConfirmIdentity,
        modifier = modifier,
        uiState = uiState,
        messages = messageState.messages,
        onUsernameChange = model::updateUsername,
        onMessageShown = model::messageShown
    )
}

@Composable
fun ClaimUsernameContent(
    onBack: () -> Unit,
    uiState: ClaimUsernameUiState,
    onUsernameChange: (String) -> Unit,
    onConfirmUsername: () -> Unit,
    onConfirmIdentity: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
    modifier: Modifier = Modifier,
)
{
    val analytics = LocalAnalytics.current
    ClaimUsernameLayout(
        onBack = onBack,
        onClaim = {
            when (uiState.availability) {
                // The claim button is always clickable, so this check is the only gate: any
                // availability other than Available just logs a warning, and nothing navigates.
                UsernameAvailability.Available -> {
                    when {
                        // Idle goes on to username confirmation, while a Reserved state with any
                        // payload goes on to identity confirmation, because Reserved is matched by
                        // type rather than equality; any other ownership state falls through this
                        // when with no action.
                        uiState.ownershipState == UsernameOwnershipState.Idle -> {
                            onConfirmUsername.invoke()
                        }
                        uiState.ownershipState is UsernameOwnershipState.Reserved -> {
                            onConfirmIdentity.invoke()
                        }
                        uiState.ownershipState == null -> {
                            logcat("ClaimUsernameScreen", LogPriority.WARN) { "UsernameOwnershipState is null" }
                        }
                    }
                    // This event is recorded on every click while the username is available,
                    // whichever ownership branch ran, including the null and fall-through cases.
                    analytics.trackEvent(name = "usernameValidationSuccess")
                }
                else -> {
                    logcat("ClaimUsernameScreen", LogPriority.WARN) { "Claim username clicked when not available" }
                }
            }
        },
        modifier = modifier,
        username = uiState.username,
        message = uiState.message,
        availability = uiState.availability,
        onUsernameChange = onUsernameChange,
        onDismissSnackbar = onMessageShown,
        snackbars = messages,
    )
}

@Composable
fun ClaimUsernameLayout(
    onBack: () -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    onClaim: () -> Unit,
    message: String?,
    availability: UsernameAvailability,
    snackbars: List<UiMessage>,
    onDismissSnackbar: (Long) -> Unit,
    modifier: Modifier = Modifier,
)
{
    // Both are remembered so the same focus requester and snackbar host survive recompositions; a
    // fresh host on each pass would lose the snackbar being shown.
    val focusRequester = remember { FocusRequester() }
    val snackbarHostState = remember { SnackbarHostState() }

    // Only the head of the queue is handed to MessageHandler. Once it has been shown, its
    // messageId goes back through onDismissSnackbar, and whichever message heads the list on a
    // later recomposition is shown next.
    snackbars.firstOrNull()?.let { message ->
        MessageHandler(
            snackbarHostState = snackbarHostState,
            message = message,
            onMessageShown = { onDismissSnackbar(message.messageId) }
        )
    }
    // Keyed on Unit, this runs once when the layout enters composition, not on every
    // recomposition. It runs after the focusRequester modifier below has been attached, which
    // requestFocus needs.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).padding(16.dp)) {
            // The field is fully controlled: it shows only the username passed in, so typed text
            // appears only after the caller feeds it back through username.
            OutlinedTextField(
                value = username,
                onValueChange = onUsernameChange,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth(),
            )
            // The button is never disabled here; whether a click does anything is decided inside
            // onClaim.
            TextButton(
                text = stringResource(id = R.string.claim_username_title),
                onClick = onClaim,
                modifier = Modifier.Companion
                    .fillMaxWidth()
            )
            // A null message renders as empty text, so the row stays in the column.
            Text(
                text = message.orEmpty(),
                style = LocalTypography.current.body1,
            )

        }
    }
}

/** The messages waiting to be shown. */
private fun ClaimUsernameViewModel.delegate() = messageState
