/*
 * Reusable composable lambdas for the icon, button and spacing slots of alert screens, held as
 * object fields so each call site passes the same lambda.
 */
package app.alerts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.LocalTypography as LocalAppTypography

object AlertComposables {
    /**
     * Labelled "Close" for accessibility services; no other icon here has a content description.
     */
    val closeButton: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Close, "Close")
        }
    /**
     * Shows the configure string resource in the title style of the app typography, read from the
     * composition local.
     */
    val configureButton: @Composable () -> Unit =
        {
            Text(stringResource(R.string.notifications_configure), style = LocalAppTypography.current.title)
        }
    /**
     * Draws no icon, only an 8 dp gap; settingsIcon does the same.
     */
    val backButton: @Composable () -> Unit =
        {
            Spacer(Modifier.width(8.dp))
        }
    /**
     * A null content description marks the bell as decorative; alertsBell is identical.
     */
    val bellIcon: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Notifications, null)
        }
    val walletIcon: @Composable () -> Unit =
        {
            Icon(painterResource(R.drawable.ic_wallet), null)
        }
    val settingsIcon: @Composable () -> Unit =
        {
            Spacer(Modifier.width(8.dp))
        }
    val alertsBell: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Notifications, null)
        }
}
