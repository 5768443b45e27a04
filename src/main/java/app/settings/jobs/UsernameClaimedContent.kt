/*
 * Shows a username that has been claimed: the name in headline style, and beneath it a check icon
 * with a "Username claimed" footnote, both indented 16 dp. To their right, an 80 dp-tall box holds
 * an illustration. The box is aligned to the bottom of the row, and the illustration is drawn at
 * the box's bottom-end corner.
 */
package app.settings.jobs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.LocalTypography

@Composable
fun UsernameClaimedContent(username: String) {
    Row {
        Column(modifier = Modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The name is prefixed with "@", so "user1" is shown as "@user1", and an empty
            // username shows only "@".
            Text(text = "@$username", style = LocalTypography.current.headline, modifier = Modifier.padding(horizontal = 16.dp))
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Check",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.brandPrimaryVariant
                )
                // Leaves a 4 dp gap between the 16 dp icon and the label.
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "Username claimed", style = LocalTypography.current.footnote)
            }
        }

        // The column has no weight, so the Row measures it first at its natural width;
        // fillMaxWidth then gives this box whatever width remains.
        Box(modifier = Modifier.fillMaxWidth().height(80.dp).align(Alignment.Bottom)) {
            Image(
                painter = painterResource(R.drawable.usernames),
                contentDescription = "User names",
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.BottomEnd
            )
        }
    }
}
