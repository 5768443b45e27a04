/*
 * Renders the label as body2 text from the local typography; the ColumnScope receiver allows calls
 * only inside a Column.
 */
package app.collection.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.theme.TypographyDefaults

@Composable
fun ColumnScope.StatsLabelItem(
    label: String
) {
    Text(
        text = label,
        style = TypographyDefaults.localTypography.current.body2
    )
}
