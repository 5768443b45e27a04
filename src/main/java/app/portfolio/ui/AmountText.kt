package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.jallatra.ui.widget.FormattedPrice

/**
 * An ether amount followed by [label] (a unit or sort label such as "Avg."), in [color].
 */
@Composable
internal fun amountText(
    amount: Double,
    modifier: Modifier = Modifier,
    label: String,
    color: Color = Color.Unspecified,
) {
    FormattedPrice(amount, modifier, color = color, suffix = label)
}
