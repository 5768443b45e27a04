/*
 * A composable function object that renders EstimatedValueContent for one fixed UiState and
 * modifier, captured at construction and not updated afterwards.
 */
package estimatedvalue

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.asset.estimatedvalue.EstimatedValueContent
import io.jallatra.asset.estimatedvalue.UiState

class EstimatedValueScreenWrapper(
    private val model: UiState,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EstimatedValueContent(
            model,
            modifier,
        )
    }

}
