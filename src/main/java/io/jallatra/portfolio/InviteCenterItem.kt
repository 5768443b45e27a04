/*
 * Renders an ActionCard for the invitesAvailable part of the UI state, wiring tap and dismiss to
 * callback objects that each pass an event name to N0 before acting.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InviteCenterItem(
    model: PortfolioViewModel,
    state: State<PortfolioViewModel.UiState>,
    onInviteCenter: () -> Unit,
) {
    val inviteState = stateValue(state).invitesAvailable
    ActionCard(
        inviteState = inviteState,
        onInviteCenter = InviteCenterTap(model, onInviteCenter),
        onDismiss = DismissAppPassBanner(model),
        modifier = Modifier.padding(16.dp)
    )
}
