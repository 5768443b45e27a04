/*
 * Renders a sent invite's date as body2 text in the theme's onSurface colour.
 */
package app.invite

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.theme.LocalTypography as LocalAppTypography
import model.InviteList

@Composable
fun SentInviteRow(sentInvite: InviteList.InviteItem) {
    // The pattern prints the full month name, a two-digit day and the year, with month names in
    // the default locale. A new formatter is built on every recomposition.
    val sentDate = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.getDefault())
        .let { sentInvite.sentDate.format(it) }
    Text(
        text = sentDate,
        color = MaterialTheme.colors.n(),
        style = LocalAppTypography.current.body2,
    )
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
