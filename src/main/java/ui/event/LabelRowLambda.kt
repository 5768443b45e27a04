/*
 * Builds a composable lambda that draws a two-line event header when invoked. It reads only the
 * type of the passed Event, which showEventType renders. The subtitle uses body2 in onSurface
 * color and the title uses subtitle1, each held to one ellipsized line.
 */
package ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.event.Event
import androidx.compose.material.MaterialTheme
import ui.theme.TypographyDefaults

// Event type and optional subtitle on one line, the title below them.
fun LabelRowLambda(icon: Event,
    title: kotlin.String,
    subtitle: kotlin.String?): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            showEventType(icon.type)
            // A null subtitle leaves the type indicator alone in the row, so the 8dp gap is not
            // applied.
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyDefaults.localTypography.current.body2
                )
            }
        }
        // The title gets no explicit color, unlike the subtitle, so it takes its color from the
        // style or surrounding content color.
        Text(
            title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyDefaults.localTypography.current.subtitle1
        )
    }
}
