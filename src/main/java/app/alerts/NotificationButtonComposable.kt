/*
 * Draws a TopBar with EmptyAction, null as its second argument and the empty placeholder as its
 * third.
 */
package app.alerts

import androidx.compose.runtime.Composable
import io.jallatra.ui.widget.TopBar

internal object NotificationButtonComposable {
    @Composable
    operator fun invoke() {
        TopBar(
            EmptyAction,
            null,
            CollectionAlertsComposables.PlaceholderComposable,
        )
    }
}
