package estimatedvalue

import androidx.compose.runtime.Composable
import io.jallatra.asset.estimatedvalue.FactorItem

/**
 * Arguments are named because FactorItem takes value before label.
 */
class EstimatedValueLabelContent(
    private val label: String,
    private val value: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FactorItem(
            value = value,
            label = label,
        )
    }

}

// The factor row with its icon as value and its text as label.
@Composable
private fun FactorItem(value: Int, label: String) = io.jallatra.asset.estimatedvalue.FactorItem(iconRes = value, text = label)
