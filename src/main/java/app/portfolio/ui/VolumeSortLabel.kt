/*
 * Renders a volume amount through amountText with the localized volume-sort label and the color
 * the caller supplies.
 */
package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import app.portfolio.ui.amountText

internal class VolumeSortLabel(private val volume: Double, private val color: Color) {
    @Composable
    operator fun invoke() {
        amountText(volume, label = stringResource(R.string.portfolio_sort_vol_label), color = color)
    }
}
