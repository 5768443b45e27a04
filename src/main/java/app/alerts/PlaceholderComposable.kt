/*
 * Emits no UI; NotificationButtonComposable passes it to TopBar as the empty third argument.
 */
package app.alerts

import androidx.compose.runtime.Composable

internal object PlaceholderComposable {
    @Composable
    operator fun invoke() {
    }
}
