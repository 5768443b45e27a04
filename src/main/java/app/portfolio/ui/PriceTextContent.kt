/*
 * Captures an amount, modifier, unit and color so that amountText can later be invoked as a
 * composable with those arguments in order.
 */
package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.portfolio.ui.amountText

internal class PriceTextContent(
    private val value: Double,
    private val modifier: Modifier,
    private val unit: String,
    private val color: Color
) {
    @Composable
    operator fun invoke() {
        amountText(value, modifier, unit, color)
    }
}
