/*
 * Records which graph data point is selected in the view model's event state; passing null clears
 * the selection.
 */
package io.jallatra.portfolio

import app.market.TimeSeries
import kotlinx.coroutines.flow.update

internal class SelectGraphDataPointRef(private val viewModel: PortfolioViewModel) :
    (TimeSeries.DataPoint?) -> Unit {

    override fun invoke(dataPoint: TimeSeries.DataPoint?) {
        viewModel.eventState.update {
            it.copy(selectedDataPoint = dataPoint)
        }
    }
}
