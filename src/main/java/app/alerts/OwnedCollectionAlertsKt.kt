/*
 * Builds the owned-collection alerts screen. The screen function reads alert state and queued
 * messages from a Hilt-provided view model and passes them, with callbacks wired back to that
 * model, to a content function that holds no model. The content function shows the first queued
 * message in a snackbar and reports its id back through messageShown once shown. The alert rows
 * come from OwnedCollectionAlertsListContent, placed inside a padded, evenly spaced lazy column.
 */
package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.jallatra.notification.ui.OwnedCollectionAlertsViewModel
import io.jallatra.ui.widget.TopBar
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import app.messages.MessageHandler
import app.messages.UiMessage
import app.messages.getMessageState
import app.messages.MessageHost

@Composable
fun OwnedCollectionAlertsScreen(
  onBack: () -> Unit,
  onConfigureCollectionsEnabled: (String) -> Unit,
  model: OwnedCollectionAlertsViewModel = hiltViewModel()
) {
  // Reading .value of collectAsState makes this function recompose each time the alerts flow
  // emits.
  val alerts = model.alerts.collectAsState().value
  val messageState = model.getMessageState().collectAsState().value

  // Reports a screen view under this fixed event name.
  TrackScreenView("notificationsOwnedCollectionWalletView")

  OwnedCollectionAlertsContent(
    onBack = onBack,
    state = alerts,
    onToggle = { walletAddress, enabled ->
      model.toggleWalletCollectionAlerts(walletAddress, enabled)
    },
    onConfigureCollectionsEnabled = onConfigureCollectionsEnabled,
    messages = messageState.message,
    messageShown = { id ->
      model.messageShown(id)
    }
  )
}

/**
 * Takes all state and callbacks as parameters and keeps only the snackbar host state itself.
 */
@Composable
internal fun OwnedCollectionAlertsContent(
  onBack: () -> Unit,
  state: OwnedCollectionAlertsUiState,
  onToggle: (String, Boolean) -> Unit,
  onConfigureCollectionsEnabled: (String) -> Unit,
  messages: List<UiMessage>,
  messageShown: (Long) -> Unit
) {
  // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing is
  // not lost when state changes.
  val messageHostState = remember { SnackbarHostState() }
  // Only the head of the queue is handled. Later messages wait until a new list arrives without
  // it, and an empty list shows nothing.
  val message = messages.firstOrNull()
  if (message != null) {
    MessageHandler(
      message = message,
      snackbarHostState = messageHostState,
      onMessageShown = { messageShown(message.messageId) }
    )
  }

  Scaffold(
    topBar = { TopBar(title = stringResource(R.string.owned_collection_alerts_title), onBack = onBack) },
    snackbarHost = { SnackbarHost(hostState = messageHostState) }
  ) { padding ->
    LazyColumn(
      modifier = Modifier.padding(padding),
      contentPadding = PaddingValues(vertical = 24.dp),
      verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
      // Called inside the LazyColumn content lambda, so it adds its items straight into this
      // column rather than composing a nested list.
      OwnedCollectionAlertsListContent(
        state = state,
        onToggle = onToggle,
        onConfigureCollectionsEnabled = onConfigureCollectionsEnabled
      )
    }
  }
}

// The queued messages, under the name used above.
private val MessageHost.State.message: List<UiMessage> get() = messages
