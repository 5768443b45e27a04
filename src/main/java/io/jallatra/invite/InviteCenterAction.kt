/*
 * Closed set of invite center actions that callers match on exhaustively.
 */
package io.jallatra.invite

sealed interface InviteCenterAction {
    object OpenSentInvites: InviteCenterAction
    object SendAppPass: InviteCenterAction
    object DismissInvite: InviteCenterAction
}
