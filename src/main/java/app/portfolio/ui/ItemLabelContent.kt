/*
 * Shows a TimePeriod's label as a Text, resolving its string resource id during composition.
 */
package app.portfolio.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class ItemLabelContent(private val item: TimePeriod) {
    @Composable
    operator fun invoke() {
        Text(
            stringResource(item.labelResId)
        )
    }
}
