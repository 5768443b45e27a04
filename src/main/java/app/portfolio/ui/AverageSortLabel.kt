/*
 * Renders an average-price amount through amountText, pairing it with the localized average-sort
 * label string and the color the caller passes in.
 */
package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import app.portfolio.ui.amountText

internal class AverageSortLabel(private val average: Double, private val color: Color) {
    @Composable
    operator fun invoke() {
        amountText(average, label = stringResource(R.string.portfolio_sort_avg_label), color = color)
    }
}
