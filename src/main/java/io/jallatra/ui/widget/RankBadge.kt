/*
 * Draws a pill-shaped badge with a rank icon and the rank number, over a partly transparent
 * surface color. Spacing sits in an inner Row, so the outer Row only sets the shape, the
 * background and the minimum width.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.LocalTypography as localTypography

@Composable
fun RankBadge(rank: Int, modifier: Modifier = Modifier) {
    // sizeIn keeps the badge at least 64dp wide, even for a short label such as "#1". Clipping
    // before the background rounds the 72.5% alpha fill to 24dp corners.
    Row(
        modifier = modifier
            .sizeIn(minWidth = 64.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.725f))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(id = R.drawable.ic_rank), "Rank")
            // The rank is shown as given, so 12 becomes "#12", and 0 or -3 become "#0" or "#-3".
            // With one line and ellipsis, long numbers are cut off when the width is bounded.
            Text("#$rank",
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = localTypography.current.subheadlineBold,
            )
        }
    }
}
