package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.R
import ui.theme.LocalTypography as LocalAppTypography

/**
 * Composable slots created once per process, so callers always get the same lambda instances.
 */
object AlertComposables {
    /**
     * Only this icon passes a description string, "Close"; the other icons pass null in that
     * place.
     */
    val closeButton: @Composable () -> Unit =
        {
            g1_2.b(
                g_2.a(),
                "Close",
                null,
                0L
            )
        }
    /**
     * Typography is read at composition time, so the text follows whatever LocalAppTypography the
     * theme provides.
     */
    val configureButton: @Composable () -> Unit =
        {
            o6_2.b(
                androidx.compose.ui.res.stringResource(R.string.notifications_configure),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                LocalAppTypography.current.title
            )
        }
    /**
     * Same call as settingsIcon, but a separate lambda, so editing one leaves the other unchanged.
     */
    val backButton: @Composable () -> Unit =
        {
            s_2.d(y1_2.o(Modifier, 8))
        }
    /**
     * Same content as alertsBell and WalletAlertComposables.walletAlertsBell.
     */
    val bellIcon: @Composable () -> Unit =
        {
            g1_2.b(
                d_2.a(),
                null,
                null,
                0L
            )
        }
    val walletIcon: @Composable () -> Unit =
        {
            g1_2.a(
                b_2.a(R.drawable.ic_wallet),
                null,
                null,
                0L
            )
        }
    val settingsIcon: @Composable () -> Unit =
        {
            s_2.d(y1_2.o(Modifier, 8))
        }
    val alertsBell: @Composable () -> Unit =
        {
            g1_2.b(
                d_2.a(),
                null,
                null,
                0L
            )
        }
}
