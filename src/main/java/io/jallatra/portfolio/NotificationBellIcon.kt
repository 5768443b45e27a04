/*
 * Draws the notification bell, picking its image from the status that the given
 * PermissionRequester reports and tinting it with the theme's onPrimary colour.
 */
package io.jallatra.portfolio

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isGranted

@Composable
fun NotificationBellIcon(
    permissionState: PermissionRequester
) {
    val status = permissionState.permissionStatus()
    Icon(
        painter = painterResource(
            id = if (status.isGranted()) {
                // A granted status shows the plain bell, and any other status shows the badged
                // one.
                R.drawable.ic_bell
            } else {
                R.drawable.ic_bell_badge
            }
        ),
        contentDescription = "Notifications",
        tint = MaterialTheme.colors.i()
    )
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.i() = onPrimary
