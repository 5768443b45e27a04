/*
 * Reads the view model's email on every call, so each call sees the current value.
 */
package app.auth.createaccount

import io.jallatra.authentication.ui.AuthenticationViewModel

class ViewModelEmailGetter(
    val viewModel: AuthenticationViewModel
) : () -> String {
    override fun invoke(): String = viewModel.email
}
