/*
 * Wraps the claim-username screen's arguments in an object that is itself a composable function,
 * so the whole screen can be passed around as a value and drawn later by invoking it.
 */
package account.username

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.messages.UiMessage

internal class ClaimUsernameScreenLambda(
    private val onBack: () -> Unit,
    private val username: String,
    private val onUsernameChange: (String) -> Unit,
    private val onClaim: () -> Unit,
    private val message: String?,
    private val availability: UsernameAvailability,
    private val snackbars: List<UiMessage>,
    private val onDismissSnackbar: (Long) -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Forwards each stored argument unchanged; the object keeps no state of its own, so every
        // call draws the values captured when it was built.
        ClaimUsernameLayout(
            onBack = onBack,
            username = username,
            onUsernameChange = onUsernameChange,
            onClaim = onClaim,
            message = message,
            availability = availability,
            snackbars = snackbars,
            onDismissSnackbar = onDismissSnackbar,
            modifier = modifier
        )
    }
}
