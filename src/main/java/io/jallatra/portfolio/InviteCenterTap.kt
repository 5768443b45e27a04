/*
 * Decorates the caller's onInviteCenter callback: each tap first passes a fixed event name to N0,
 * then forwards.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2



class InviteCenterTap(
    private val model: PortfolioViewModel,
    private val onInviteCenter: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        f4_2.N0(model.analyticsTracker, "portfolioInviteCenterTap")
        onInviteCenter()
    }
}
