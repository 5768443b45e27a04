package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent

class InviteCenterTap(
    private val model: PortfolioViewModel,
    private val onInviteCenter: () -> Unit,
) : () -> Unit {
    /**
     * The event call comes first; onInviteCenter runs only after it returns without throwing.
     */
    override fun invoke() {
        model.analyticsTracker.trackEvent("portfolioInviteCenterTap")
        onInviteCenter()
    }
}
