/*
 * Submits the waitlist form from the view model by sending the wallet and current email through
 * the user repository. On success it sets the joined flag. On failure it tracks an analytics event
 * and shows a generic error message.
 */
package onboarding.waitlist

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.analytics.track
import io.jallatra.error.domain.model.ApiException
import io.jallatra.error.errorMessage
import io.jallatra.onboarding.waitlist.JoinWaitlistViewModel

suspend fun JoinWaitlistViewModel.joinWaitlist() {
    isSubmitting.value = true
    val email = currentEmail()
    val result = userRepository.joinWaitlist(wallet, email)
    if (result.isSuccess) isJoined.value = true
    result.onFailure { error ->
        analytics.track(
            "joinWaitlistError",
            "wallet" to wallet,
            "email" to currentEmail(),
            "reason" to (error as? ApiException)?.error?.code,
        )
        val message = error.errorMessage()
        // With no error text, the generic message is shown alone.
        if (message == null) {
            delegate.showMessage(UiMessage(R.string.generic_error))
        } else {
            delegate.showMessage(UiMessage(R.string.generic_error, message = error.errorMessage()))
        }
    }
    // This runs after both outcomes, so the form always leaves its submitting state.
    isSubmitting.value = false
}
