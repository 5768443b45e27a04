/*
 * Receives the estimated-value screen's UI states and reports a view analytics event with the
 * collection slug. A started flag on the view model, which this collector both reads and clears,
 * gates each report.
 */
package estimatedvalue

import io.jallatra.analytics.trackEvent
import io.jallatra.asset.estimatedvalue.EstimatedValueViewModel
import io.jallatra.asset.estimatedvalue.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class EstimatedValueUiStateCollector(
    private val viewModel: EstimatedValueViewModel,
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // The view event is only reported for the first state after the screen starts
        if(viewModel.started) {
            // Only Disabled counts as unavailable, so every other UiState reports true.
            val estimatedValueAvailable = value !is UiState.Disabled
            viewModel.analytics.trackEvent(
                "viewEstimatedValue",
                "estimatedValueAvailable" to estimatedValueAvailable,
                "collectionId" to viewModel.collectionSlug,
            )
            // Clearing the flag stops later states from reporting again until started is set to
            // true once more.
            viewModel.started = false
        }
    }
}
