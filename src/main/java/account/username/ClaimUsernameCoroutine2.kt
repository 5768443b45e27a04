/*
 * Submits a username claim through the view model's repository and reports the outcome through its
 * state flows and message delegate, with isSubmitting raised before the call and lowered after the
 * result is handled.
 */
package account.username

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.account.ui.ConfirmUsernameViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun ClaimUsernameCoroutine2(
    model: ConfirmUsernameViewModel,
    username: String,
) {
    model.isSubmitting.update { true }
    // Cancellation is rethrown; any other exception becomes a failed Result
    try {
        Result.success(model.accountRepository.submitCode(username = username, token = null))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }.onSuccess { reservation ->
        reservation.error?.let {
            model.delegate.showMessage(
                UiMessage(R.string.generic_error, message = it.message)
            )
        } ?: run {
            model.isConfirmed.update { true }
        }
    }.onFailure {
        model.delegate.showMessage(UiMessage(R.string.generic_error))
    }
    model.isSubmitting.update { false }
}
