/*
 * Builds the invite center's Home state from the invite counts, the last send time and the view
 * model's UI flags. It picks a send-panel state and a primary action, then bundles them with the
 * sync loading flag.
 */
package io.jallatra.invite

import model.InviteList
import java.time.Duration
import java.time.Instant

class UiStateCoroutine(private val inviteCounts: InviteList,
                       private val sentAtEpochSeconds: Long?,
                       private val uiState: InviteCenterViewModel.UiState) {
    operator fun invoke(): InviteCenterUiState.Home {
        // A null send time counts as not recent. toHours truncates, so a send 5 h 59 min ago gives
        // 5, which is recent.
        val sentWithin6Hours = sentAtEpochSeconds?.let {
            Duration.between(Instant.ofEpochSecond(it), Instant.now()).toHours() < 6
        } ?: false
        // The order matters: while inviting is true, the form shows even if appPassSent is also
        // set.
        val sendInviteState = when {
            uiState.inviting -> SendAppPassState.SendAppPass(
                wallet = uiState.wallet,
                sendAppPassEnabled = uiState.isValidWalletAddress,
                loading = uiState.sendingAppPass,
            )
            uiState.appPassSent -> SendAppPassState.SentState
            else -> {
                SendAppPassState.IdleState
            }
        }
        val inviteActionState = when {
            // Any available invite wins, so the six-hour window only matters once available is
            // zero or below.
            inviteCounts.available > 0 -> {
                InviteCenterAction.DismissInvite
            }
            sentWithin6Hours -> InviteCenterAction.SendAppPass
            else -> InviteCenterAction.OpenSentInvites
        }
        return InviteCenterUiState.Home(loading = uiState.syncingInvites, invites = inviteCounts, sendInviteState = sendInviteState, inviteActionState = inviteActionState)
    }
}
