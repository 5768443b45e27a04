/*
 * Shows the notifications permission content with two fixed English strings and the prompt's
 * primary and secondary actions.
 */
package app.alerts

import androidx.compose.runtime.Composable
import io.jallatra.notification.ui.NotificationsPermissionContent

internal object NotificationPermissionPrompt {
    @Composable
    operator fun invoke() {
        NotificationsPermissionContent(
            "Stay up to date with Beacon",
            "Get notified when Beacon is ready",
            PromptPrimaryAction,
            PromptSecondaryAction)
    }
}
