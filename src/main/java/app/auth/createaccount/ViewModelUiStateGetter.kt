/*
 * Returns the view model's uiState value at call time on each call, passing null through
 * unchanged.
 */
package app.auth.createaccount

import io.jallatra.authentication.ui.AuthenticationState
import io.jallatra.authentication.ui.AuthenticationViewModel

class ViewModelUiStateGetter(
    val viewModel: AuthenticationViewModel
) : () -> AuthenticationState? {
    override fun invoke(): AuthenticationState? = viewModel.uiState.value
}
