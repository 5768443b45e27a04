/*
 * Sends a sign-in code to the email in UI state: it logs a tap event tagged with the view model's
 * mode, turns loading on, asks the repository to send the code, then passes a success result to
 * the view model or reports the error.
 */
package io.jallatra.authentication.ui

import app.core.MergedCalls as f4_2
import androidx.compose.runtime.State
import app.auth.createaccount.AuthenticationUiState
import auth2.AuthRepository
import auth2.EmailAuthenticationMethod

class SendOtpCodeCoroutine(private val viewModel: AuthenticationViewModel,
                           private val otpUseCase: AuthRepository,
                           private val uiState: State<AuthenticationUiState>
) {

    suspend operator fun invoke() {

        val mode = viewModel.mode.name
        f4_2.N0(viewModel.analytics,
            "accountSendOtpCodeTap",
            "mode" to mode,
        )

        viewModel.setLoading(true)

        // Without an email, loading is switched back off before returning.
        val value = uiState.value.emailAddress ?: run {
            viewModel.setLoading(false)
            return
        }

        val result = otpUseCase.signInWithEmail(EmailAuthenticationMethod(email = value))

        if (result.isSuccess) {
            viewModel.associate(result.getOrThrow())
        }

        if (result.exceptionOrNull() != null) {
            viewModel.onMagicTokenError()
        }
    }
}
