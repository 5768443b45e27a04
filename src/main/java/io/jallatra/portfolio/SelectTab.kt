package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent
import kotlinx.coroutines.flow.update
import app.portfolio.ui.PortfolioTab

class SelectTab(
    private val receiver: PortfolioViewModel
) : (Int) -> Unit {
    /**
     * tab must be a valid PortfolioTab ordinal, or values() indexing throws before any event or
     * state change.
     */
    override fun invoke(tab: Int) {
        val tab =
            PortfolioTab.values()[tab]
        receiver.analyticsTracker.trackEvent("actionPortfolioChangeListTab",
            "portfolioTab" to tab.name,
        )
        receiver.eventState.update {
            it.copy(selectedTab = tab)
        }
    }
}
