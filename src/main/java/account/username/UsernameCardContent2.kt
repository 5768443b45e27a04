/*
 * Draws the username, prefixed with @, as one line centred in the enclosing box in the theme's
 * title3 style.
 */
package account.username

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.LocalTypography

@Composable
fun BoxScope.UsernameCardContent(
    username: String
) {
    // A single line with ellipsis cuts a long name short instead of wrapping, and the 64 dp top
    // padding moves the text down from the exact centre.
    Text(
        text = "@$username",
        modifier = Modifier.align(alignment = Alignment.Center).padding(top = 64.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTypography.current.title3
    )
}
