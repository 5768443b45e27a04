/*
 * Screen state is either Empty or Home, which bundles loading, invites, send-pass state and the
 * button's action.
 */
package io.jallatra.invite

import model.InviteList

sealed interface InviteCenterUiState {
  object Empty : InviteCenterUiState

  data class Home(
    val loading: Boolean,
    val invites: InviteList,
    val sendInviteState: SendAppPassState,
    val inviteActionState: InviteCenterAction,
  ) : InviteCenterUiState
}
