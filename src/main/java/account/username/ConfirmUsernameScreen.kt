/*
 * The route collects the view model's UI and message state while the lifecycle allows and records
 * a screen view. It then hands plain values and callbacks to a stateless screen. The screen shows
 * the username on a card, explanatory text and a confirm button. Confirming calls claimUsername.
 * When state.claimed turns true, the route calls onClaimedUsername. Messages reach the snackbar
 * one at a time, and each shown message's id goes back to messageShown.
 */
package account.username

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import app.intro.UsernameCard
import app.messages.MessageHandler
import io.jallatra.account.ui.ConfirmUsernameViewModel
import app.messages.UiMessage
import ui.theme.LocalTypography as localTypography
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar

@Composable
fun ConfirmUsernameRoute(
  onBack: () -> Unit,
  onClaimedUsername: () -> Unit,
  modifier: Modifier = Modifier,
  model: ConfirmUsernameViewModel = hiltViewModel(),
) {
  val state by model.uiState.collectAsStateWithLifecycle()
  val messageState by model.messageState.collectAsStateWithLifecycle()

  TrackScreenView("usernameConfirmView")

  // Keyed on claimed, so the navigation callback runs when the flag changes, not on every
  // recomposition. If claimed is already true on first composition, it fires at once.
  LaunchedEffect(state.claimed) {
    if (state.claimed) onClaimedUsername()
  }

  // The confirm lambda reads the delegated state when it is clicked, so it claims the username
  // current at that moment.
  ConfirmUsernameScreen(
    onBack = onBack,
    username = state.username,
    onConfirm = { model.claimUsername(state.username) },
    messages = messageState.messages,
    onMessageShown = model::messageShown,
    modifier = modifier,
    loading = state.loading
  )
}

/**
 * Holds no state of its own beyond the snackbar host and scroll position, so it can be driven
 * entirely by its parameters.
 */
@Composable
fun ConfirmUsernameScreen(
  onBack: () -> Unit,
  username: String,
  onConfirm: () -> Unit,
  messages: List<UiMessage>,
  onMessageShown: (Long) -> Unit,
  modifier: Modifier = Modifier,
  loading: Boolean = false,
) {
  // Remembered so the same host survives recompositions. The message callback below is remembered
  // per onMessageShown and message pair, so its identity changes only when one of them does.
  val snackbarHostState = remember { SnackbarHostState() }
  // Only the first pending message is shown; it is reported back once displayed
  messages.firstOrNull()?.let { message ->
    MessageHandler(
      message = message,
      snackbarHostState = snackbarHostState,
      onMessageShown = remember(onMessageShown, message) { { onMessageShown(message.id) } }
    )
  }

  Scaffold(
    modifier = modifier,
    topBar = {
      TopBar(onBack = onBack, title = stringResource(R.string.confirm_username_title))
    },
    snackbarHost = {
      SnackbarHost(hostState = snackbarHostState)
    },
  ) { innerPadding ->
    Column(
      modifier = Modifier
        .padding(innerPadding)
        .consumeWindowInsets(innerPadding)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The card is fixed at 180dp. The name sits 64dp from its top on one ellipsized line, so
      // "sampleuser" shows as "@sampleuser" and long names are cut rather than wrapped.
      UsernameCard(modifier = Modifier.height(180.dp)) {
        Text(
          text = "@$username",
          modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 64.dp),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = localTypography.current.title3,
        )
      }

      Spacer(modifier = Modifier.height(24.dp))

      Text(
        text = stringResource(R.string.confirm_username_text),
        modifier = Modifier
          .padding(bottom = 8.dp),
        textAlign = TextAlign.Center,
        style = localTypography.current.title3,
      )

      Text(
        text = stringResource(R.string.confirm_username_subtext),
        modifier = Modifier
          .padding(bottom = 40.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = localTypography.current.subtitle1,
      )

      // Shows the loading state while a claim is in progress and the enabled state otherwise.
      TextButton(
        text = stringResource(R.string.confirm_username_action),
        onClick = onConfirm,
        modifier = Modifier.fillMaxWidth(),
        state = if (loading) ButtonState.LOADING else ButtonState.ENABLED,
      )
    }
  }
}
