/*
 * Shows a sent invite's status name as body1 text. The status is first mapped to a numeric code,
 * which picks the colour.
 */
package app.invite

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import invites.InviteStatusNames
import java.util.Locale
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalAppTypography
import model.InviteList

@Composable
fun SentInviteStatusText(sentInvite: InviteList.InviteItem) {
    val status = InviteStatusNames.codeOf(sentInvite.status)
    // Code 5 renders nothing at all.
    if (status != 5) {
        // Codes 2 and 4 get theme colours; every other code uses onSurface.
        val color = when (status) {
            2 -> AppColors.brandPrimaryVariant
            4 -> AppColors.accentWarmVariant
            else -> MaterialTheme.colors.n()
        }
        // Only the first character is upper-cased, using the default locale; the rest of the name
        // stays as returned.
        val statusName = InviteStatusNames.nameOf(status)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        Text(
            text = statusName,
            color = color,
            style = LocalAppTypography.current.body1,
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
