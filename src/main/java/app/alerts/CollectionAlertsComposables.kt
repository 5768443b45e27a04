/*
 * Holds the alert screen's composable objects as lambda values, so they can be passed wherever a
 * composable function type is expected, as NotificationButtonComposable does with the placeholder.
 */
package app.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object CollectionAlertsComposables {
    val PlaceholderComposable: @Composable () -> Unit = {
        app.alerts.PlaceholderComposable()
    }
    val NotificationButtonComposable: @Composable () -> Unit = {
        app.alerts.NotificationButtonComposable()
    }
    val BellIconComposable: @Composable () -> Unit = {
        app.alerts.BellIconComposable()
    }
    /**
     * The label's invoke is a RowScope extension, so with brings the object into scope and the
     * lambda's own RowScope receiver supplies the scope.
     */
    val PermissionSecondaryButtonLabel: @Composable RowScope.() -> Unit = {
        with(app.alerts.PermissionSecondaryButtonLabel) { invoke() }
    }
    val NotificationPermissionPrompt: @Composable () -> Unit = {
        app.alerts.NotificationPermissionPrompt()
    }
}
