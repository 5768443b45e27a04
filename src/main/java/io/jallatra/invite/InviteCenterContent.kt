/*
 * Lays out the invite center body: a full-size lazy list of header, card and sent-invite rows
 * inside a pull-to-refresh Box. The caller owns the refresh state and the refreshing flag, and
 * this code only passes the gestures on and draws the spinner.
 */
package io.jallatra.invite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.invite.InviteCenterUiState.Home

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InviteCenterContent(
    innerPadding: PaddingValues,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    state: Home,
    onSentInvitesClick: () -> Unit,
    onEdit: () -> Unit,
    onSend: () -> Unit,
) {

    // Padding is applied before pullRefresh, so the gesture area lies inside the insets.
    Box(Modifier.padding(innerPadding).pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 24.dp),
        ) {
            InviteListContent(state, onSentInvitesClick, onEdit, onSend)
        }
        // It is declared after the list, so it draws on top of the rows, centred at the top.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
