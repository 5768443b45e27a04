/*
 * Shows the confirm-username route for a destination. onConfirm is passed as the claimed-username
 * callback and onCancel as back; the entry parameter goes unused.
 */
package account.navigation

import account.username.ConfirmUsernameRoute
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class UsernameContent(
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        (ConfirmUsernameRoute(
            onClaimedUsername = onConfirm,
            onBack = onCancel,
        ))
    }
}
