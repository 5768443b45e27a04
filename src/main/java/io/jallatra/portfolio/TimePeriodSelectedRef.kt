/*
 * Stores the time period chosen in the UI as selectedTimePeriod, replacing it atomically in the
 * view model's event state.
 */
package io.jallatra.portfolio

import kotlinx.coroutines.flow.update
import app.portfolio.ui.TimePeriod

internal class TimePeriodSelectedRef(private val viewModel: PortfolioViewModel) : (TimePeriod) -> Unit {

    override fun invoke(selected: TimePeriod) = viewModel.eventState.update { current ->
        current.copy(selectedTimePeriod = selected)
    }
}
