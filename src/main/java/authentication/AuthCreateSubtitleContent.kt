/*
 * Renders CreateAccountRoute as a navigation destination's content, with a fixed subtitle string
 * resource and the given repository. One continue action drives both the continue and the
 * create-account callbacks.
 */
package authentication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import auth2.AuthRepository
import app.auth.createaccount.CreateAccountRoute
import io.jallatra.R
import app.onboarding2.CreateAccountPermissionAction

/**
 * Content lambda for the create account subtitle destination.
 */
class AuthCreateSubtitleContent(
    onContinue: CreateAccountPermissionAction,
    val authRepository: AuthRepository,
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * Stores the typed permission action as a plain () -> Unit so that the same value can be
     * passed to both callbacks below.
     */
    val onContinue: () -> Unit = onContinue

    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        CreateAccountRoute(
            onContinue = onContinue,
            subtitle = stringResource(R.string.authentication_create_subtitle),
            authRepository = authRepository,
            showBackOnTop = true,
            onCreateAccountClick = onContinue,
        )
    }
}
