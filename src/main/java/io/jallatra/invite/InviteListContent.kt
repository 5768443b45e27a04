/*
 * Adds rows to a lazy list in this order: the header, the invite card, then a sent section only
 * when invites were sent.
 */
package io.jallatra.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import inviteui.InviteListItemType
import io.jallatra.invite.InviteCenterUiState.Home

fun LazyListScope.InviteListContent(
    state: Home,
    onSentInvitesClick: () -> Unit,
    onEdit: () -> Unit,
    onSend: () -> Unit,
) {
    item(contentType = InviteListItemType.Hero) {
        InviteCenterHeader()
    }

    item(contentType = InviteListItemType.Card) {
        HeroItemContent(state, onEdit, onSend)
    }


    // An empty list drops the whole sent section, including its header.
    if (state.invites.invites.isNotEmpty()) {
        val invites = state.invites.invites
        item(contentType = InviteListItemType.SentHeader) {
            InviteSentScreen(onSentInvitesClick)
        }

        // Rows are keyed by invite id, so ids must be unique.
        items(
            invites,
            key = { it.id },
            contentType = { InviteListItemType.Sent },
        ) { invite ->
            InviteListItem(invite)
        }
    }
}
