/*
 * Renders the wallet alerts section: a header, a checkbox for the wallet's alert flag, and a
 * summary row counting the enabled wallet alerts. Everything is read from NotificationsUiState,
 * and the checkbox only forwards the requested value through onAlertToggle. The summary row's text
 * comes from WalletAlertsCountContent, which reads the same state.
 */
package app.alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.LabeledCheckbox

@Composable
fun WalletAlertsItem(
    state: NotificationsUiState,
    onAlertToggle: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    Column {
        SectionTitle(
            title = stringResource(R.string.wallet_alerts_header),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )

        // Single wallet toggle
        LabeledCheckbox(
            label = stringResource(R.string.wallet_alerts_title),
            checked = state.wallet?.enabled == true,
            onCheckedChange = {
                onAlertToggle.invoke(it)
            },
            icon = { Icon(Icons.Default.AccountBalanceWallet, contentDescription = null) },
            description = stringResource(R.string.wallet_alerts_description)
        )

        // The summary row needs a non-null wallet that is enabled and has at least one alert. A
        // missing wallet also leaves the checkbox above unchecked, since wallet?.enabled == true
        // is false for null. Tapping the row calls onBack.
        state.wallet?.let { wallet ->
            if (wallet.enabled && wallet.alerts.isNotEmpty()) {
                // Its icons pass a null contentDescription.
                ListItem(
                    headlineContent = { WalletAlertsCountContent(state = state) },
                    modifier = Modifier.clickable(onClick = onBack),
                    leadingContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
                    trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                )
            }
        }
    }
}

// The checkbox row with an icon and a description under the label.
@Composable
private fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: (@Composable () -> Unit)? = null,
    description: String? = null,
) = io.jallatra.ui.widget.LabeledCheckbox(
    label = label,
    checked = checked,
    onCheckedChange = onCheckedChange,
    leadingIcon = icon,
    supportingText = description,
)
