/*
 * Renders the screen where a user verifies a username by connecting a Twitter account through an
 * OAuth flow in the browser. VerifyUsernameRoute collects the view model's UI and message state,
 * runs side effects when the username is claimed or an auth URL is pending, and passes plain
 * values and callbacks to VerifyUsernameContent. VerifyUsernameContent holds no state of its own
 * except the snackbar host. It picks one of two TwitterStatusCard layouts from the verification
 * state and sets the bottom action button from the loading flag and that same state.
 */
package account.username

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.R
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import app.messages.MessageHandler
import io.jallatra.account.ui.VerifyUsernameViewModel
import app.messages.UiMessage
import app.intro.UsernameCard as ProfileScreen
import ui.theme.AppColors
import ui.theme.TypographyDefaults
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar
import io.jallatra.navigation.LocalNavigator
import kotlinx.coroutines.flow.update
import io.jallatra.analytics.track
import account.username.UsernameCardContent as UsernameLabel

/**
 * Wires the Hilt view model to the stateless content. Both flows are collected with
 * collectAsStateWithLifecycle, so collection pauses while the lifecycle is below STARTED. Each
 * read of uiState below gets the latest collected value.
 */
@Composable
fun VerifyUsernameRoute(
    onBack: () -> Unit,
    onClaimedUsername: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VerifyUsernameViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val messageState by viewModel.messageState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val analytics = LocalAnalytics.current
    TrackScreenView("usernameVerifyView")

    // Verification status succeeded
    LaunchedEffect(uiState.claimed) {
        // The effect is keyed on claimed, so it runs again only when the flag changes. A
        // recomposition with claimed still true does not call onClaimedUsername a second time.
        // Entering composition again while claimed is true does call it again.
        if (uiState.claimed) {
            onClaimedUsername()
        }
    }

    // OAuth redirect. Open URL.
    LaunchedEffect(uiState.verificationState) {
        // uiState is a delegated property, so the compiler cannot smart-cast it after the
        // is-check, which is why the next line casts explicitly. The effect restarts only when
        // verificationState changes to a value not equal to the previous key. When it does, the
        // URL opens in the default browser, an analytics event records the provider, and the view
        // model's authUrl flow is reset to null afterwards.
        if (uiState.verificationState is UsernameVerificationState.Pending) {
            val url = (uiState.verificationState as UsernameVerificationState.Pending).authUrl
            navigator.openUrl(url, external = true)
            analytics.track(
                "oauthFlowBegan",
                "provider" to "twitter"
            )

            // Clear the consumed auth URL
            viewModel.authUrl.update { null }
        }
    }

    // onVerifyClick reads uiState.username when the button is clicked, not when composing, because
    // the delegated property reads the State's current value each time.
    VerifyUsernameContent(
        onBack = onBack,
        username = uiState.username,
        verificationState = uiState.verificationState,
        onConnectTwitter = viewModel::connectTwitter,
        onVerifyClick = {
            viewModel.claimUsername(uiState.username)
        },
        messages = messageState.messages,
        onMessageShown = viewModel::messageShown,
        modifier = modifier,
        loading = uiState.loading
    )
}

/**
 * Stateless layout with a scrolling body and a bottom action button. Every change goes back to the
 * caller through the callbacks.
 */
@Composable
fun VerifyUsernameContent(
    onBack: () -> Unit,
    username: String,
    verificationState: UsernameVerificationState,
    onConnectTwitter: () -> Unit,
    onVerifyClick: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    // Remembered so the same snackbar host survives recomposition while messages are queued.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the head of the list is handed to MessageHandler, which reports its messageId through
    // onMessageShown. An empty list shows nothing. The next message appears only once the caller
    // supplies a list with a different head.
    messages.firstOrNull()?.let { message ->
        MessageHandler(
            message = message,
            snackbarHostState = snackbarHostState,
            onMessageShown = { onMessageShown(message.messageId) }
        )

    }

    // The scaffold's padding is applied and then consumed, so insets-aware children inside the
    // column do not pad for the same insets twice.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                onBack = onBack,
                title = stringResource(id = R.string.verify_username_title)
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .consumeWindowInsets(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this scrolling column the height left over after the action button.
            // That keeps the button pinned at the bottom while the content scrolls above it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed 180dp card that shows the requested username as its content.
                ProfileScreen(Modifier.height(180.dp)) {
                    UsernameLabel(username = username)
                }
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    text = stringResource(id = R.string.verify_username_text),
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.localTypography.current.title3,
                )
                // Bold, primary-coloured handle followed by the Twitter subtext, e.g. "@alice"
                // plus a space and the localized sentence.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("@$username")
                        }
                        append(" ")
                        append(stringResource(id = R.string.verify_username_subtext_twitter))
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.localTypography.current.subtitle1
                )

                // True for Taken and UsernameMismatch, which get the "confirmed" card with no
                // button. Every other state gets the "connect" card with a button.
                val requestChallenge =
                    verificationState is UsernameVerificationState.Taken ||
                            verificationState is UsernameVerificationState.UsernameMismatch

                if (requestChallenge) {
                    // showConfirmed is false here, so the card draws no button and
                    // onConnectTwitter and loading do not show up in this branch.
                    TwitterStatusCard(
                        title = stringResource(id = R.string.verify_username_confirmed_title),
                        body = buildAnnotatedString {
                            append(stringResource(id = R.string.verify_username_confirmed_subtitle))
                            append(" ")
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // verificationState is a function parameter, so the smart cast to
                                // UsernameMismatch works here. A mismatch shows the linked
                                // profile's handle; Taken shows the requested username.
                                val profileUsername =
                                    if (verificationState is UsernameVerificationState.UsernameMismatch)
                                        verificationState.profileUsername else username

                                append("@$profileUsername")
                            }

                            // Only a mismatch appends the second sentence, e.g. "... @bob. "
                            // followed by the extra localized text.
                            if (verificationState is UsernameVerificationState.UsernameMismatch) {
                                append(". ")
                                append(stringResource(id = R.string.verify_username_confirmed_subtitle2))
                            }

                        },
                        showConfirmed = false,
                        onVerifyClick = onConnectTwitter,
                        modifier = Modifier.padding(top = 24.dp),
                        loading = verificationState is UsernameVerificationState.Unconfirmed,
                    )
                } else {
                    // Connect card whose button starts the OAuth flow and shows a spinner while
                    // the state is Unconfirmed.
                    TwitterStatusCard(
                        title = stringResource(id = R.string.verify_username_connect_title),
                        body = buildAnnotatedString {
                            append(stringResource(id = R.string.verify_username_subtext_twitter_2))
                            append(" ")
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("@$username")
                            }
                        },
                        showConfirmed = true,
                        onVerifyClick = onConnectTwitter,
                        modifier = Modifier.padding(top = 24.dp),
                        loading = verificationState is UsernameVerificationState.Unconfirmed
                    )
                }

                // A red error line sits under the card for the UsernameMismatch and Confirmed
                // states.
                if (verificationState is UsernameVerificationState.UsernameMismatch
                    || verificationState is UsernameVerificationState.Confirmed
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        text = stringResource(id = R.string.verify_username_twitter_error),
                        color = AppColors.Red,
                        textAlign = TextAlign.Center,
                        style = TypographyDefaults.localTypography.current.subtitle1
                    )
                }
            }

            // loading takes priority over state. Otherwise the button is enabled only for Taken.
            // For example, Taken with loading gives LOADING, Unconfirmed without loading gives
            // DISABLED, and Taken without loading gives ENABLED.
            TextButton(
                text = stringResource(id = R.string.verify_username_action),
                onClick = onVerifyClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                buttonState = when {
                    loading -> ButtonState.LOADING
                    verificationState !is UsernameVerificationState.Taken -> ButtonState.DISABLED
                    else -> ButtonState.ENABLED
                }
            )
        }
    }
}

/**
 * Bordered, rounded card with a title and a styled body. It adds a full-width button only when
 * showConfirmed is true.
 */
@Composable
fun TwitterStatusCard(
    title: String,
    body: AnnotatedString,
    showConfirmed: Boolean,
    onVerifyClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = title,
                style = TypographyDefaults.localTypography.current.title3
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = body,
                style = TypographyDefaults.localTypography.current.subtitle1
            )
            // The button reuses title as its label, and loading switches it between LOADING and
            // ENABLED. It is never disabled.
            if (showConfirmed) {
                TextButton(
                    text = title,
                    onClick = onVerifyClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    buttonState = if (loading) ButtonState.LOADING else ButtonState.ENABLED
                )
            }
        }
    }
}

/** Opens [url], in the default browser when [external]. */
private fun navigation.Navigator.openUrl(url: String, external: Boolean) = openUrl(url, useDefaultBrowser = external)
