/*
 * Records an analytics event whenever the sort selector is tapped, without changing any state.
 */
package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent

class SelectSortAction(private val viewModel: PortfolioViewModel) : () -> Unit {
    override fun invoke() = viewModel.analyticsTracker.trackEvent(
        "actionPortfolioSortTap",
    )
}
