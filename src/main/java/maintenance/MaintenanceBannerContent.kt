/*
 * Renders the maintenance alert by passing every argument straight through, with message used as
 * the alert's text; callers own the enabled state and the retry and dismiss handlers.
 */
package maintenance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.maintenance.MaintenanceAlert

/**
 * Shows the maintenance alert with the given state and callbacks.
 */
@Composable
fun MaintenanceBannerContent(
    isEnabled: Boolean,
    message: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    MaintenanceAlert(
        isEnabled = isEnabled,
        text = message,
        onRetry = onRetry,
        onDismiss = onDismiss,
        modifier = modifier
    )
}
