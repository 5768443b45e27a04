package app.alerts

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.activity.s_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h0.d_2

/**
 * Separate copies of AlertComposables.settingsIcon and alertsBell; changes here do not affect
 * those.
 */
object WalletAlertComposables {
    val walletAlertsIcon: @Composable () -> Unit =
        {
            s_2.d(Modifier.width(8.dp))
        }
    val walletAlertsBell: @Composable () -> Unit =
        {
            Icon(
                d_2.a(),
                null,
                null,
                0L
            )
        }
}
