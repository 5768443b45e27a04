/*
 * Draws a full-width section title. An optional small subheading sits above a row in which the
 * heading lies between two dividers. The column stacks its children 4dp apart, and both text
 * styles come from the local typography.
 */
package app.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.TypographyDefaults

@Composable
fun SectionHeader(heading: String, subheading: String?, modifier: Modifier = Modifier) {
    // spacedBy puts space only between children that are drawn. With a null subheading the row
    // stands alone and has no 4dp gap above it.
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null subheading draws nothing. An empty string still adds a Text and the 4dp gap.
        subheading?.let { text ->
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyDefaults.localTypography.current.overline,
            )
        }

        // Heading centered between two dividers that share the remaining width
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both dividers have weight 1f, so each takes half of the width the heading does not
            // use. With a 300dp row and a 100dp heading plus its 32dp padding, each divider is
            // 84dp.
            Divider(
                modifier =
                    Modifier.weight(
                        1f,
                        fill = true,
                    ),
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            // The 16dp of horizontal padding keeps the heading clear of both dividers. No color is
            // given here, unlike the subheading.
            Text(
                text = heading,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TypographyDefaults.localTypography.current.subtitle1,
            )
            // This divider has to keep the same weight, thickness and color as the left one, or
            // the heading moves off centre.
            Divider(
                modifier =
                    Modifier.weight(
                        1f,
                        fill = true,
                    ),
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
    }
}
