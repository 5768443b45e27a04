/*
 * A composable function object showing the estimated value explainer with the Modifier passed in
 * as state.
 */
package estimatedvalue

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.asset.estimatedvalue.EstimatedValueExplainer

class ValueChangeContent(private val state: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EstimatedValueExplainer(
            modifier = state,
        )
    }

}
