package io.jallatra.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.invite.SentInviteRow
import app.invite.SentInviteStatusText
import model.InviteList

/**
 * One sent invite: the wallet it went to (its label when it has one), the day it was sent and its
 * status.
 */
@Composable
fun InviteListItem(invite: InviteList.InviteItem, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = invite.destinationLabel ?: invite.destinationAddress)
            SentInviteRow(invite)
        }
        SentInviteStatusText(invite)
    }
}
