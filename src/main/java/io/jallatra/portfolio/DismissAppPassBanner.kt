package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.portfolio.ui.DismissAppPassBannerCoroutine

class DismissAppPassBanner(private val viewModel: PortfolioViewModel) : () -> Unit {
    /**
     * The event is sent at once on tap. The dismissal work runs later in viewModelScope, so it is
     * cancelled if the view model is cleared.
     */
    override fun invoke() {
        viewModel.analyticsTracker.trackEvent("portfolioInviteCenterDismiss")
        viewModel.viewModelScope.launch {
            DismissAppPassBannerCoroutine(viewModel).invoke(this)
        }
    }
}
