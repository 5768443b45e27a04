/*
 * Submits a verification code with a Twitter ownership method through the view model's repository,
 * holding the loading flag up during the call, then either marks the claim complete or shows a
 * claim error.
 */
package account.username

import app.auth.model.OwnershipMethod
import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.account.ui.VerifyUsernameViewModel

suspend fun claimUsername(
    viewModel: VerifyUsernameViewModel,
    spotifyCode: String,
    method: OwnershipMethod.Twitter
) {
    viewModel.isLoading.value = true
    val result = runCatchingUnlessCancelled {
        viewModel.accountRepository.submitCode(spotifyCode, method)
    }
    if (result.isSuccess) {
        viewModel.isClaimComplete.value = true
    }
    if (result.isFailure) {
        viewModel.errorMessage.showMessage(UiMessage(R.string.verify_username_claim_error))
    }
    viewModel.isLoading.value = false
}
