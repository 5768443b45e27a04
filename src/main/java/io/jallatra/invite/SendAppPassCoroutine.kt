/*
 * Sends an app pass to one wallet through the view model's user repository, and raises the shared
 * sendingAppPass flag around the call. On success it logs an analytics event with the invite
 * counts and marks the pass as sent. On failure it logs the API error code and shows a generic
 * error, adding the API's own message when there is one.
 */
package io.jallatra.invite

import io.jallatra.analytics.logEvent
import io.jallatra.R
import io.jallatra.error.domain.model.ApiException
import kotlinx.coroutines.flow.update
import app.messages.UiMessage

class SendAppPassCoroutine(private val viewModel: InviteCenterViewModel, private val wallet: String) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(sendingAppPass = true) }

        viewModel.userRepository.sendAppPass(wallet).onSuccess {
            viewModel.analytics.logEvent(
                "inviteCenterInviteSent",
                "wallet" to wallet,
                "numberOfInvitesAvailable" to viewModel.sentInvites?.available,
                "numberOfInvitesShared" to viewModel.sentInvites?.shared
            )
            // Clearing inviting is needed because UiStateCoroutine checks inviting before
            // appPassSent, so SentState only shows once inviting is false.
            viewModel.mutableUiState.update { it.copy(inviting = false, appPassSent = true) }
        }.onFailure {
            viewModel.analytics.logEvent(
                "inviteCenterInviteFailed",
                "wallet" to wallet, "reason" to (it as? ApiException)?.error?.code
            )
            if(it.errorMessage == null) {
                viewModel.messageManager.showMessage(UiMessage(R.string.generic_error))
            } else {
                viewModel.messageManager.showMessage(
                    UiMessage(
                    R.string.generic_error,
                    message = it.errorMessage
                ))
            }

        }
        // This runs after either outcome, so the loading flag is cleared whether the send worked
        // or failed.
        viewModel.mutableUiState.update { it.copy(sendingAppPass = false) }
    }
}

/** The message of the API error behind this failure, if it came from the API. */
private val Throwable.errorMessage: String?
    get() = (this as? ApiException)?.error?.message
