package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Separate copies of AlertComposables.settingsIcon and alertsBell; changes here do not affect
 * those.
 */
object WalletAlertComposables {
    val walletAlertsIcon: @Composable () -> Unit =
        {
            s_2.d(y1_2.o(Modifier, 8))
        }
    val walletAlertsBell: @Composable () -> Unit =
        {
            g1_2.b(
                d_2.a(),
                null,
                null,
                0L
            )
        }
}
