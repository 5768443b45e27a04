/*
 * Slot composables for wallet alert rows: a leading 8 dp gap and a trailing bell icon with no
 * content description.
 */
package app.alerts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WalletAlertComposables {
    /**
     * Renders only spacing, not an icon.
     */
    val walletAlertsIcon: @Composable () -> Unit =
        {
            Spacer(Modifier.width(8.dp))
        }
    val walletAlertsBell: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Notifications, null)
        }
}
