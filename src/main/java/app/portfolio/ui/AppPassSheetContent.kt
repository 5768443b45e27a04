/*
 * Shows the body of an app pass sheet: a message whose wording depends on passCount, a confirm
 * button, a banner image aligned to the bottom, and a dismiss icon at the top end. The composable
 * keeps no state of its own. It passes onConfirm and onDismiss straight to the two buttons.
 */
package app.portfolio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.TypographyDefaults

@Composable
fun AppPassSheetContent(passCount: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Row {
        // weight(1f) gives the text column all the row width that the banner image does not take.
        Column(Modifier.weight(1f)) {
            // Only a count of exactly 1 picks the singular string. 0, negative counts and counts
            // above one all use the plural string. passCount is also the format argument, so 3
            // fills the plural copy with 3.
            val styledCopy =
                if (passCount == 1) R.string.portfolio_app_pass_copy_single else R.string.portfolio_app_pass_copy

            Text(
                stringResource(styledCopy, passCount),
                Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 8.dp),
                style = TypographyDefaults.localTypography.current.body1,
                color = AppColors.black,
            )
            Button(
                onClick = onConfirm,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                content = PortfolioComposables.appPassButton,
            )
        }
        Image(painterResource(R.drawable.app_pass_2_banner), "App pass", Modifier.align(Alignment.Bottom))
    }
    // This Box is a sibling of the Row, not a child of it, so where the dismiss button lands
    // depends on the caller's layout. fillMaxSize with TopEnd puts it in the top right corner of
    // the space the Box is given.
    Box(Modifier.fillMaxSize()) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.TopEnd),
            content = PortfolioComposables.dismissButton,
        )
    }
}
