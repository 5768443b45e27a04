/*
 * Compose UI for a maintenance screen. MaintenanceRoute reads the view model's state and passes it
 * to MaintenanceScreen, along with checkForUpdate as the callback. MaintenanceScreen shows a
 * centered spinner while loading. Once loaded, it shows scrollable content above an action area.
 * MaintenanceContent takes the spare height, so the action area stays at the bottom. In that area,
 * an optional button sends the maintenance action's url to onAction, and a check-for-update button
 * is always shown.
 */
package io.jallatra.maintenance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.R
import ui.theme.TypographyDefaults
import io.jallatra.ui.widget.TextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenanceScreen(
    uiState: MaintenanceUiState,
    onAction: (url: String) -> Unit,
    onCheckForUpdate: () -> Unit,
) {
    Scaffold(
        topBar = {},
    ) {
        Column(
            modifier = Modifier
                .padding(it),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The when covers every subtype of the sealed interface, so each new state needs its
            // own branch here.
            when (uiState) {
                is MaintenanceUiState.Loading -> {
                    // The full-size Box lets the spinner center in the whole area below the empty
                    // top bar.
                    Box(Modifier.fillMaxSize()) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.Center)
                        )
                    }
                }
                is MaintenanceUiState.Loaded -> {
                    // The message is null both when maintenance is null and when it has no
                    // message; only the fixed title is shown then.
                    MaintenanceContent(
                        message = uiState.maintenance?.message,
                        modifier = Modifier.padding(top = 24.dp),
                    )
                    // The button click does nothing if the action's url is null, because let runs
                    // only on a non-null value.
                    MaintenanceAlert(
                        isEnabled = uiState.maintenance?.action != null,
                        text = uiState.maintenance?.action?.cta,
                        onRetry = {
                            uiState.maintenance?.action?.url?.let(onAction)
                        },
                        onDismiss = onCheckForUpdate,
                        Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 24.dp,
                        )
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenanceRoute(
    onAction: (url: String) -> Unit,
    viewModel: MaintenanceModeViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, and the screen recomposes on each
    // new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    MaintenanceScreen(
        uiState = uiState,
        onAction = onAction,
        onCheckForUpdate = viewModel::checkForUpdate,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenanceAlert(
    isEnabled: Boolean,
    text: String?,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both checks are needed: an action with a null cta still hides the button.
        if (isEnabled && text != null) {
            TextButton(
                text = text,
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // This button shows in every Loaded state, even when maintenance is null.
        Button(
            onClick = onDismiss,
        ) { Text(stringResource(R.string.maintenance_check_for_update)) }
    }
}

@Composable
fun ColumnScope.MaintenanceContent(
    message: String?,
    modifier: Modifier = Modifier,
) {
    // weight(1f) needs the parent ColumnScope, which is why this is an extension. It gives this
    // column the height left after the alert, and verticalScroll lets a long message scroll inside
    // that space.
    Column(
        modifier = modifier
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center
        ) {
            // Because size comes before padding, the 108dp includes the 16dp bottom padding, so
            // the drawing area is 92dp tall.
            Icon(
                painter = painterResource(id = R.drawable.ic_mainteance),
                contentDescription = "Maintenance",
                modifier = Modifier
                    .size(108.dp)
                    .padding(bottom = 16.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.maintenance_mode_temporarily_unavailable),
                style = TypographyDefaults.localTypography.current.bodyBold,
            )

            // With a null message, only the title line is shown.
            if (message != null) {
                Text(
                    text = message
                )
            }
        }
    }
}
