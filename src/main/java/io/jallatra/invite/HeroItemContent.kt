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
    // Fills the width with 16 dp side and 20 dp bottom padding. Counts come from state.invites and
    // the button state from state.action.
    InviteCenterSurface(
        freeInvitesRemaining = state.invites.freeInvitesRemaining,
        restBalance = state.invites.restBalance,
        state = state.action,
        onEditWallet = onEdit,
        onMintInvitations = onSend,
        onAppPassSent = NoOpCallback,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
    )
}

/** The invite card, by the names the hero row gives its counts and actions. */
@Composable
private fun InviteCenterSurface(
    freeInvitesRemaining: Int,
    restBalance: Int,
    state: InviteCenterAction,
    onEditWallet: () -> Unit,
    onMintInvitations: () -> Unit,
    onAppPassSent: () -> Unit,
    modifier: Modifier = Modifier,
) = InviteCenterSurface(
    available = freeInvitesRemaining,
    shared = restBalance,
    action = state,
    onShareSetupGuide = onAppPassSent,
    onInvite = onEditWallet,
    onRequestInvites = onMintInvitations,
    modifier = modifier,
)

// The counts and action of the home state under the names used above.
private val model.InviteList.freeInvitesRemaining: Int get() = available
private val model.InviteList.restBalance: Int get() = shared
private val Home.action: InviteCenterAction get() = inviteActionState
