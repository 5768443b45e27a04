/*
 * Renders the sign-in screen as a navigation destination's content. It gets a Hilt-scoped
 * AuthenticationViewModel and the current lifecycle owner at composition time. A boolean option
 * selection from the screen goes to the create-account action when true and to the skip action
 * when false.
 */
package authentication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import auth2.AuthRepository
import io.jallatra.authentication.ui.AuthenticationViewModel
import io.jallatra.authentication.ui.SignInScreen
import app.onboarding2.NavigateToLoginErrorAction
import app.onboarding2.RequestPermissionThenNavigate

/**
 * Content lambda for the authentication sign-in destination.
 */
class AuthenticationScreenContent(
    val onSubmit: () -> Unit,
    onCreateAccount: RequestPermissionThenNavigate,
    onSkip: NavigateToLoginErrorAction,
    val authRepository: AuthRepository,
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * Both typed actions are stored as plain () -> Unit so they can be handed to
     * BooleanChoiceHandler.
     */
    val onCreateAccount: () -> Unit = onCreateAccount
    val onSkip: () -> Unit = onSkip

    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: AuthenticationViewModel = hiltViewModel()
        // Keyed on both callbacks, so the handler is reused across recompositions and rebuilt only
        // when either reference changes.
        val optionSelection = remember(onCreateAccount, onSkip) {
            BooleanChoiceHandler(
                onTrue = onCreateAccount,
                onFalse = onSkip,
            )
        }
        SignInScreen(
            onSubmit = onSubmit,
            onOptionSelection = optionSelection,
            viewModel = viewModel,
            authRepository = authRepository,
            lifecycleOwner = LocalLifecycleOwner.current,
        )
    }
}
