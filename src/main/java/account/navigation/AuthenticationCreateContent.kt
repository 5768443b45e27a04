/*
 * Renders the create-account route for a navigation destination. It passes the stored continue and
 * close callbacks and the repository through, with a fixed claim subtitle and sending always
 * enabled.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.auth.createaccount.CreateAccountRoute
import auth2.AuthRepository
import io.jallatra.R

class AuthenticationCreateContent(
    private val onContinue: () -> Unit,
    private val authRepository: AuthRepository,
    private val onClose: () -> Unit,
) {

    /**
     * The back stack entry is accepted but never read.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        (CreateAccountRoute(
            onContinue = onContinue,
            subtitle = stringResource(R.string.authentication_account_claim_subtitle),
            authRepository = authRepository,
            isSendEnabled = true,
            onClose = onClose,
        ))
    }
}
