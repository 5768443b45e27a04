/*
 * Shows a plural-aware line giving how many of the wallet's alerts are enabled out of the total.
 */
package app.alerts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import io.jallatra.R
import ui.theme.LocalTypography

@Composable
fun WalletAlertsCountContent(
    state: NotificationsUiState
) {
    val activeAlerts = state.wallet?.alerts
        ?.count { it.enabled } ?: 0

    val total = state.wallet
        ?.alerts?.size ?: 0

    // total picks the plural form, and both numbers fill the format. For example, 3 alerts with 2
    // enabled give count 3 and arguments 2, 3; a null wallet gives 0 and 0.
    val text = pluralStringResource(
        id = R.plurals.wallet_alerts_enabled,
        count = total,
        activeAlerts,
        total
    )

    Text(
        text = text,
        style = LocalTypography.current.subtitle1
    )

}
