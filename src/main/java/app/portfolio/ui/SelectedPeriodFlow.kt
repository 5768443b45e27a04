/*
 * Maps each view-model event state to its selected time period, emitting one per collected state;
 * collecting a StateFlow never completes.
 */
package app.portfolio.ui

import io.jallatra.portfolio.PortfolioViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow as h1_2

class SelectedPeriodFlow(
    private val upstream: h1_2<PortfolioViewModel.Event>
) : Flow<TimePeriod> {
    override suspend fun collect(collector: FlowCollector<TimePeriod>) {
        upstream.collect { event ->
            collector.emit(event.selectedTimePeriod)
        }
    }
}
