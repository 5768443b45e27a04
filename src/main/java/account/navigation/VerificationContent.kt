/*
 * Shows the username success screen for a destination and passes onVerified as its success
 * callback; the entry is unused.
 */
package account.navigation

import account.username.UsernameSuccessScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class VerificationContent(
    private val onVerified: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        (UsernameSuccessScreen(
            onSuccess = onVerified,
        ))
    }
}
