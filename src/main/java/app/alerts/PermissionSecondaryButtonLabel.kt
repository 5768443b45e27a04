/*
 * Provides the secondary permission button's text, drawn in the theme's onSurface colour and
 * callable only inside a RowScope.
 */
package app.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.jallatra.R

/**
 * Because invoke is a RowScope extension, callers need the object in scope and a RowScope
 * receiver, as CollectionAlertsComposables arranges with with.
 */
internal object PermissionSecondaryButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            stringResource(R.string.notifications_permission_action_secondary),
            color = MaterialTheme.colorScheme.n(),
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.n() = onSurface
