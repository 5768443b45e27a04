/*
 * Renders the invite center screen body as one padded column: a header image, an info paragraph,
 * two equal-width counters for available and shared passes, and one full-width action button. The
 * caller supplies both counts, the current InviteCenterAction and three click callbacks. The
 * composable keeps no state of its own; it only chooses which callback, label and icon the button
 * uses, so a new state value recomposes the button with all three changed.
 */
package io.jallatra.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invite.PainterIconContent
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import ui.theme.LocalTypography

@Composable
fun InviteCenterContent2(
    state: InviteCenterAction,
    onRequestClick: () -> Unit,
    onRequestedClick: () -> Unit,
    onActionClick: () -> Unit,
    availableCount: Int,
    sharedCount: Int
) {
    // The 24.dp horizontal padding applies to every child, so the image's fillMaxWidth spans the
    // available width minus 48.dp.
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        Image(
            painter = painterResource(id = R.drawable.img_polypass),
            contentDescription = "Polygon App Pass",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 32.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(id = R.string.invite_center_info),
            style = LocalTypography.current.subtitle1,
            color = MaterialTheme.colors.onSurface
        )

        // Both counter columns use weight(1f), so the row is split evenly whatever the numbers
        // are; the second column's start padding comes out of its own half, which keeps the split
        // equal.
        Row(
            modifier = Modifier.padding(bottom = 32.dp)
        ) {

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.invite_center_available_title),
                    style = LocalTypography.current.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )

                // The count is passed on unchanged, with no range check here, so zero or negative
                // values reach InvitePassesCount as they are.
                InvitePassesCount(invitedUsers = availableCount)
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.invite_center_shared_title),
                    style = LocalTypography.current.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )

                InvitePassesCount(invitedUsers = sharedCount)
            }
        }

        // Each action value picks a label, an icon and a callback as one Triple that is
        // destructured in a single step. The when has no else branch, so it covers every case of
        // the type, and a new case would have to be added here. For example, DismissInvite gives
        // invite_center_action, ic_send and onActionClick.
        val (label, iconRes, onClick) = when (state) {
            InviteCenterAction.OpenSentInvites -> {
                Triple(
                    R.string.invite_center_action_request,
                    R.drawable.ic_messages,
                    onRequestClick
                )
            }

            InviteCenterAction.DismissInvite -> {
                Triple(
                    R.string.invite_center_action,
                    R.drawable.ic_send,
                    onActionClick
                )
            }

            InviteCenterAction.SendAppPass -> {
                Triple(
                    R.string.invite_center_action_requested,
                    R.drawable.ic_send,
                    onRequestedClick
                )
            }
        }
        // Only SendAppPass yields DISABLED; its branch above still assigns onRequestedClick, so
        // whether that callback can fire depends on how TextButton treats DISABLED.
        val enabledState =
            if (state is InviteCenterAction.SendAppPass) ButtonState.DISABLED else ButtonState.ENABLED
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            text = stringResource(id = label),
            icon = { PainterIconContent(id = iconRes) },
            onClick = onClick,
            state = enabledState
        )
    }
}

