package app.auth.createaccount

import io.jallatra.authentication.ui.AuthenticationViewModel

class ViewModelFlagGetter(
    val viewModel: AuthenticationViewModel
) : () -> Boolean {
    /**
     * Reads isCreating at call time rather than capturing it at construction.
     */
    override fun invoke(): Boolean {
        val value = viewModel.isCreating
        return value
    }
}

/** Whether the sign-in creates an account rather than logging in. */
private val AuthenticationViewModel.isCreating get() = mode == io.jallatra.authentication.ui.AuthenticationMode.CREATE_ACCOUNT
