/*
 * Shows the wallet activity alerts screen. The route composable gets alert state and pending UI
 * messages from a Hilt-provided view model and passes them, with callbacks, to a stateless content
 * composable. The content hands at most one message at a time to MessageHandler, which uses a
 * shared snackbar host, and reports that message's id through onMessageShown. It lays out the
 * alert toggles in a padded lazy list under a top bar. Toggling an alert passes the wallet address
 * and the new on/off state back to the view model.
 */
package app.alerts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.messages.MessageHandler
import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.notification.ui.WalletAlertsViewModel
import io.jallatra.ui.widget.TopBar
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode

@Composable
fun WalletAlertsDetailScreen(
    onBack: () -> Unit,
    model: WalletAlertsViewModel = hiltViewModel()
) {
    // Both flows are collected as Compose state, so each new emission recomposes the screen.
    val state by model.alerts.collectAsState()
    val messageState by model.messages.collectAsState()
    TrackScreenView("notificationsWalletAlertsDetailView")
    StatusBarEffect(ThemeMode.LIGHT)
    WalletAlertsContent(
        onBack = onBack,
        state = state,
        onToggle = model::toggleWalletAlerts,
        messages = messageState.messages,
        onMessageShown = model::messageShown
    )
}

@Composable
fun WalletAlertsContent(
    onBack: () -> Unit,
    state: WalletActivityAlertsUiState,
    onToggle: (address: String, isOn: Boolean) -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (messageId: Long) -> Unit
) {
    // The host is remembered so it survives recomposition; a new host on each pass would drop the
    // snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the head of the list is handled, and an empty list shows nothing. When the list changes
    // after a message is reported shown, the new first message is handled next.
    messages.firstOrNull()?.let {
        MessageHandler(it, snackbarHostState) {
            onMessageShown(it.messageId)
        }
    }
    Scaffold(
        topBar = { TopBar(onBack, stringResource(R.string.wallet_alerts_title)) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            contentPadding = PaddingValues(vertical = 24.dp)
        ) {
            // This runs inside the LazyColumn's item-building lambda, which is not composable, so
            // it declares list content rather than composing directly.
            WalletActivityAlertsContent(state, onToggle)
        }
    }
}

// The view model's message state, under the name used above.
private val WalletAlertsViewModel.messages get() = messageState
