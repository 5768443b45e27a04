/*
 * Shows the verify-username route for a destination. onSend is used as the claimed-username
 * callback and onResend as back; the entry is unused.
 */
package account.navigation

import account.username.VerifyUsernameRoute
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class SendCodeContent(
    private val onSend: () -> Unit,
    private val onResend: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        (VerifyUsernameRoute(
            onClaimedUsername = onSend,
            onBack = onResend,
        ))
    }
}
