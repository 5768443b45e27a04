/*
 * Waitlist sign-up screen. JoinWaitlistScreen collects three ViewModel flows (UI state, pending
 * messages and a joined flag) and passes them, along with ViewModel method references, to the
 * stateless JoinWaitlistContent. The content shows an email field and a join button, and the
 * button's state comes from the loading and validity flags. A click clears focus and then calls
 * joinWaitlist. Only the first pending message goes to MessageHandler, whose callback reports that
 * message's id back. When the joined flag turns true, onJoinedWaitlist is called, and a lifecycle
 * observer stays attached to the given owner while the screen is composed.
 */
package io.jallatra.onboarding.waitlist

import app.messages.getMessageState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextField
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar
import app.messages.MessageHandler
import app.messages.UiMessage
import onboarding.waitlist.JoinWaitlistUiState
import ui.theme.LocalTypography as LocalAppTypography

/**
 * The opt-in covers the experimental layout API that consumeWindowInsets belongs to.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JoinWaitlistContent(
    onBack: () -> Unit,
    uiState: JoinWaitlistUiState,
    onEmailChange: (String) -> Unit,
    onJoinClick: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (id: Long) -> Unit
) {
    // This state is remembered so it survives recomposition. The same instance is shared by
    // SnackbarHost and MessageHandler.
    val snackbarHostState = remember { SnackbarHostState() }
    // The focus manager is read here so that the button's click wrapper can clear focus before
    // joining.
    val focusManager = LocalFocusManager.current
    // The outer column applies the Scaffold padding and then consumes it as insets before
    // imePadding. This keeps the bar insets from being counted again when the keyboard inset is
    // added.
    Scaffold(
        topBar = {
            TopBar(onBack, null)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .imePadding()
        ) {
            // Because of weight(1f), this scrolling column fills the space left over after the
            // spacers and the button, so the button stays at the bottom and only this part
            // scrolls.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp, bottom = 8.dp),
                        painter = painterResource(id = R.drawable.coming_soon),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.join_waitlist_title),
                        style = LocalAppTypography.current.title
                    )
                    Text(
                        text = stringResource(id = R.string.join_waitlist_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = LocalAppTypography.current.body
                    )
                }
                // A null email is shown as an empty field. While loading, the field is read-only,
                // so the address can't change during a request.
                TextField(
                    value = uiState.emailAddress ?: "",
                    onValueChange = onEmailChange,
                    label = stringResource(id = R.string.join_waitlist_email_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    leadingIcon = { Icon(Icons.Outlined.Email, contentDescription = null) },
                    readOnly = uiState.isLoading,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    )
                )
            }
            Spacer(
                Modifier
                    .height(24.dp)
            )

            // The click wrapper clears focus first and only then calls onJoinClick.
            TextButton(
                text = stringResource(id = R.string.join_waitlist_action),
                onClick = DismissKeyboardAndInvoke(focusManager, onJoinClick),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                buttonState = if (uiState.isLoading) {
                    ButtonState.LOADING
                } else if (!uiState.isEmailValid) {
                    ButtonState.DISABLED
                } else {
                    ButtonState.ENABLED
                }
            )
            Spacer(
                Modifier
                    .height(24.dp)
            )
        }
    }
    // Only the head of the list is handled. The next message is handled only once the caller
    // passes a list that no longer starts with this one.
    val message = messages.firstOrNull()
    if (message != null) {
        MessageHandler(
            message,
            snackbarHostState
        ) {
            // The id of the message just handled is reported so the caller can update its list.
            onMessageShown(message.id)
        }
    }
}

@Composable
fun JoinWaitlistScreen(
    onClose: () -> Unit,
    onJoinedWaitlist: () -> Unit,
    viewModel: JoinWaitlistViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // Each collected flow recomposes the screen whenever it emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    val messageState by viewModel.getMessageState().collectAsState()
    val joinedState by viewModel.joinedState.collectAsState()
    // The effect is keyed on joinedState, so it restarts on every change but calls
    // onJoinedWaitlist only when the value is true. A false value does nothing, and a value that
    // is already true on entry fires at once.
    LaunchedEffect(joinedState) {
        if (joinedState) {
            onJoinedWaitlist()
        }
    }
    JoinWaitlistContent(
        onBack = onClose,
        uiState = uiState,
        onEmailChange = viewModel::updateEmail,
        onJoinClick = viewModel::joinWaitlist,
        messages = messageState.messages,
        onMessageShown = viewModel::messageShown
    )

    // Observes the owner's lifecycle while this screen is in the composition.
    DisposableEffect(lifecycleOwner) {
        // The effect is keyed on lifecycleOwner. A new owner disposes the old effect, which
        // removes its observer, and a fresh observer is then created for the same viewModel.
        val observer = JoinWaitlistLifecycleObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops the lifecycle from holding the observer, and
            // through it the viewModel, after the screen leaves the composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
