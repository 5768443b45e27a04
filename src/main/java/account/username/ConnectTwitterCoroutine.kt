/*
 * Refreshes the repository token while the connecting flag is raised, emits the result into the
 * view model's code flow on success, and shows a generic error on failure.
 */
package account.username

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.account.ui.VerifyUsernameViewModel

suspend fun connectTwitter(viewModel: VerifyUsernameViewModel) {
    viewModel.isConnectingTwitter.value = true
    val result = runCatchingUnlessCancelled {
        viewModel.accountRepository.refreshToken()
    }
    if (result.isSuccess) {
        viewModel.spotifyCode.emit(result.getOrThrow())
    }
    if (result.isFailure) {
        viewModel.errorMessage.showMessage(UiMessage(R.string.generic_error))
    }
    viewModel.isConnectingTwitter.value = false
}
