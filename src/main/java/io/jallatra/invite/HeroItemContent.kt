/*
 * Renders the invite card as one lazy list item, giving InviteCenterSurface the available and
 * shared invites and the action state taken from a Home state.
 */
package io.jallatra.invite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import io.jallatra.invite.InviteCenterUiState.Home

@Composable
fun LazyItemScope.HeroItemContent(
    state: Home,
    onEdit: () -> Unit,
    onSend: () -> Unit,
) {
    // onEdit acts as the invite action and onSend as the request action, and sharing the setup
    // guide does nothing.
    InviteCenterSurface(
        available = state.invites.available,
        shared = state.invites.shared,
        action = state.inviteActionState,
        onInvite = onEdit,
        onRequestInvites = onSend,
        onShareSetupGuide = NoOpCallback,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
    )
}

