/*
 * Builds the notifications settings screen. NotificationsScreen reads state and pending messages
 * from the view model, logs a screen view, sets the status bar style and hands everything to
 * NotificationsContent. NotificationsContent shows pending messages one at a time in a snackbar
 * and lists two sections, owned-asset alerts and wallet activity. Each section has a switch card
 * followed by a card that opens another screen. Switch changes and message acknowledgements go
 * straight back to view model methods, and the switches take their checked value from the state
 * those methods update.
 */
package app.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.analytics.TrackScreenViewEvent
import io.jallatra.notification.ui.NotificationsViewModel
import io.jallatra.ui.widget.TopBar
import app.messages.MessageHandler
import app.messages.UiMessage
import ui.theme.LocalTypography as LocalTypographyStyles
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode

@Composable
fun NotificationsScreen(
    onClose: () -> Unit,
    onOwnedCollectionsClick: () -> Unit,
    onWalletsClick: () -> Unit,
    model: NotificationsViewModel = hiltViewModel()
) {
    // Collection stops while the lifecycle is below STARTED and resumes on return, so the screen
    // then shows the latest emitted state.
    val state by model.state.collectAsStateWithLifecycle()
    val messageState by model.messageState.collectAsStateWithLifecycle()

    // Sends the model's screenContext under the key "context"; that value may be null.
    TrackScreenView(
        "notificationsView",
        "context" to model.screenContext
    )

    StatusBarEffect(ThemeMode.LIGHT)

    // Method references are bound to this model instance, so every toggle or acknowledgement
    // reaches the same view model that produced the state.
    NotificationsContent(
        onClose = onClose,
        state = state,
        onOwnedPriceAlertsToggle = model::toggleCollectionPriceAlerts,
        onOwnedCollectionsClick = onOwnedCollectionsClick,
        onWalletsToggle = model::toggleWalletAlerts,
        onWalletsClick = onWalletsClick,
        messages = messageState.messages,
        onMessageShown = model::messageShown
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NotificationsContent(
    onClose: () -> Unit,
    state: NotificationsUiState,
    onOwnedPriceAlertsToggle: (Boolean) -> Unit,
    onOwnedCollectionsClick: () -> Unit,
    onWalletsToggle: (Boolean) -> Unit,
    onWalletsClick: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit
) {
    // Keeping one host across recompositions stops a snackbar that is already showing from being
    // dropped when state changes.
    val snackbarHostState = remember { SnackbarHostState() }

    // Only the oldest pending message is shown at a time
    messages.firstOrNull()?.let { message ->
        MessageHandler(
            message,
            snackbarHostState,
            { onMessageShown(message.id) }
        )
    }

    // The inner padding from the Scaffold keeps the list below the top bar.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            TopBar(
                onClose,
                stringResource(R.string.notifications_title),
                navigationContent = { AlertComposables.closeButton() })
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding),
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {

            item {
                SectionTitle(stringResource(R.string.notifications_owned_assets_header))
            }

            // The checked value comes from state, so the switch moves only as far as the view
            // model's state reflects the toggle.
            item {
                LabeledSwitchOutlinedCard(
                    modifier = Modifier.fillMaxWidth(),
                    checked = state.ownedPriceAlertsEnabled,
                    onCheckedChange = onOwnedPriceAlertsToggle,
                    headlineContent = {
                        Text(stringResource(R.string.notifications_owned_assets_listing_updates_title))
                    },
                    supportingContent = {
                        Text(stringResource(R.string.notifications_owned_assets_listing_updates_description))
                    }
                )
            }

            // The collection list and the open callback pass through unchanged; this screen does
            // not filter or sort them.
            item {
                OwnedCollectionsCard(
                    collections = state.collectionAlerts,
                    onOpen = onOwnedCollectionsClick
                )
            }

            item {
                SectionTitle(stringResource(R.string.notifications_wallet_activity_header))
            }

            // Same pattern as the owned-assets switch, driven by walletsEnabled and handled by
            // toggleWalletAlerts.
            item {
                LabeledSwitchOutlinedCard(
                    modifier = Modifier.fillMaxWidth(),
                    checked = state.walletsEnabled,
                    onCheckedChange = onWalletsToggle,
                    headlineContent = {
                        Text(stringResource(R.string.notifications_wallet_activity_transfers_title))
                    },
                    supportingContent = {
                        Text(stringResource(R.string.notifications_wallet_activity_transfers_description))
                    }
                )
            }

            // Wallet rows come from state.walletAlerts; managing them happens on the screen opened
            // by onManage.
            item {
                WalletsCard(
                    wallets = state.walletAlerts,
                    onManage = onWalletsClick
                )
            }
        }
    }
}

/**
 * Titles are upper-cased with the locale-independent rules of String.uppercase(), so "Owned
 * assets" shows as "OWNED ASSETS" on every device language.
 */
@Composable
internal fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.uppercase(),
        modifier = modifier,
        color = MaterialTheme.colorScheme.n(),
        style = LocalTypographyStyles.current.average
    )
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.n() = onSurface

// The screen view with a context that may be missing; a missing one is sent empty.
@Composable
private fun TrackScreenView(eventName: String, vararg params: Pair<String, Any?>) =
    TrackScreenViewEvent(eventName, *params.map { (key, value) -> key to (value ?: "") }.toTypedArray())
