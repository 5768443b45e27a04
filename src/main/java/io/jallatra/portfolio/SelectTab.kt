/*
 * Turns a clicked tab index into a PortfolioTab, reports its name to N0 and stores it in
 * eventState.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2
import kotlinx.coroutines.flow.update
import app.portfolio.ui.PortfolioTab

class SelectTab(
    private val receiver: PortfolioViewModel
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        val tab =
            PortfolioTab.values()[tab]
        f4_2.N0(
            receiver.analyticsTracker,
            "actionPortfolioChangeListTab",
            "portfolioTab" to tab.name,
        )
        receiver.eventState.update {
            it.copy(selectedTab = tab)
        }
    }
}
