package io.jallatra.portfolio

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.portfolio.ui.AppPassSheetContent
import ui.theme.AppColors

/**
 * The App Pass banner of the portfolio: how many passes the user can give away, a button to the
 * invite center and a close button.
 */
@Composable
internal fun ActionCard(
    inviteState: Int,
    onInviteCenter: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppColors.White,
    ) {
        // The sheet content's button opens the invite center; its corner icon closes the banner.
        AppPassSheetContent(passCount = inviteState, onDismiss = onDismiss, onConfirm = onInviteCenter)
    }
}
