/*
 * Shows the username-claim screen for a destination. onSubmit confirms the username, onRetry goes
 * back and onSkip confirms identity; the entry is unused.
 */
package account.navigation

import account.username.ClaimUsernameScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ClaimUsernameContent(
    private val onSubmit: () -> Unit,
    private val onSkip: () -> Unit,
    private val onRetry: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        (ClaimUsernameScreen(
            onConfirmUsername = onSubmit,
            onBack = onRetry,
            onConfirmIdentity = onSkip,
        ))
    }
}
