/*
 * Handles a request for more invites. If the last request was under six hours ago, or customer
 * support chat access is unavailable, it logs a "wait" event and shows a message. Otherwise it
 * logs "chat", stores the request time and opens the support chat.
 */
package app.invite

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.analytics.track
import io.jallatra.invite.InviteCenterViewModel
import java.time.Duration
import java.time.OffsetDateTime
import app.floor.features.FeatureFlag

class RequestInvitesTask(private val model: InviteCenterViewModel) {

    suspend fun run() {
        val lastRequest = model.userRepository.getLastInviteRequestTime()
        // toHours truncates, so 5 h 59 min still counts as recent and exactly 6 h does not. A null
        // last time never counts as recent.
        val requestedRecently = lastRequest != null &&
            Duration.between(lastRequest, OffsetDateTime.now()).toHours() < 6
        val supportAccessAvailable = model.appPassManager.hasAccess(FeatureFlag.CUSTOMER_SUPPORT_CHAT)

        if (requestedRecently || !supportAccessAvailable) {
            model.analytics.track(
                "inviteCenterRequestInvites",
                "numberOfInvitesShared" to model.sentInvites?.invitesShared,
                "action" to "wait"
            )
            model.delegate.showMessage(
                UiMessage(R.string.invite_center_action_requested_message)
            )
        } else {
            model.analytics.track(
                "inviteCenterRequestInvites",
                "numberOfInvitesShared" to model.sentInvites?.invitesShared,
                "action" to "chat"
            )
            // The time is stored before the chat opens, so any request within the next six hours
            // takes the wait branch.
            model.userRepository.setLastInviteRequestTime(OffsetDateTime.now().toEpochSecond())
            model.inviteRepository.startChat()
        }
    }
}

/** Whether the user may use [feature]. */
private suspend fun app.remote.RemoteExecutor.hasAccess(feature: FeatureFlag): Boolean = execute(feature)

/** How many invites were sent. */
private val model.InviteList.invitesShared: Int get() = shared

/** Opens the support chat. */
private fun app.support.SupportService.startChat() = contactUs()
