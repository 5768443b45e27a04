/*
 * Shows per-collection price alerts as a list of switch rows, with a top bar and snackbar
 * messages. PriceAlertsScreen collects the view model's state and message flows. It hands them,
 * together with the model's toggle and message-shown callbacks, to the stateless
 * PriceAlertsContent. Each AlertToggleRow reports a tap as a collection id plus the new value. The
 * row changes only once the model emits a new state.
 */
package app.alerts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.messages.MessageHandler
import app.messages.UiMessage
import app.messages.getMessageState
import coil.compose.AsyncImage
import io.jallatra.R
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView
import io.jallatra.notification.ui.CollectionPriceAlertsViewModel
import io.jallatra.ui.widget.TopBar
import ui.theme.StatusBarEffect
import ui.theme.ThemeMode

@Composable
fun PriceAlertsScreen(
    onBack: () -> Unit,
    model: CollectionPriceAlertsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever the model emits a new state or a new message
    // list.
    val state by model.state.collectAsState()
    val messageState by model.getMessageState().collectAsState()
    TrackScreenView(
        "notificationsOwnedCollectionCollectionView"
    )

    StatusBarEffect(ThemeMode.LIGHT)

    PriceAlertsContent(
        onBack = onBack,
        state = state,
        onAlertToggle = model::toggleCollectionAlerts,
        messages = messageState.messages,
        onMessageShown = model::messageShown
    )
}

@Composable
fun PriceAlertsContent(
    onBack: () -> Unit,
    state: CollectionPriceAlertsUiState,
    onAlertToggle: (String, Boolean) -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing is
    // not lost when the state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the first pending message goes to MessageHandler, and its id is passed to
    // onMessageShown when MessageHandler reports it as shown. An empty list shows nothing.
    messages.firstOrNull()?.let { message ->
        MessageHandler(
            message = message,
            snackbarHostState = snackbarHostState,
            onMessageShown = { onMessageShown(message.id) },
        )
    }
    Scaffold(
        topBar = {
            TopBar(
                title = state.title,
                onBack = onBack,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding),
                contentPadding = PaddingValues(vertical = 24.dp),
            ) {
                item {
                    SectionTitle(title = stringResource(R.string.price_alerts_header))
                }

                // Rows are keyed by collection id, so they keep their identity when the list
                // changes order. LazyColumn requires keys to be unique, and duplicate collection
                // ids would fail at runtime.
                items(state.collectionAlertItems, key = { it.collectionId }) { item ->
                    AlertToggleRow(
                        name = item.name,
                        imageUrl = item.imageUrl,
                        checked = item.enabled,
                        onCheckedChange = {
                            onAlertToggle(item.collectionId, it)
                        }
                    )
                }
            }
        }
    )
}

@Composable
fun AlertToggleRow(
    name: String,
    imageUrl: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is the toggle target: toggleable calls onCheckedChange with the opposite of
    // checked, so false gives true. No ripple is drawn because indication is null. The Switch gets
    // a null callback, so it only displays checked and takes no input itself.
    ListItem(
        headlineContent = { Text(name) },
        modifier = modifier.toggleable(
            value = checked,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onValueChange = onCheckedChange
        ),
        leadingContent = { AsyncImage(model = imageUrl, contentDescription = name) },
        trailingContent = { Switch(checked = checked, onCheckedChange = null) },
    )
}
