/*
 * Wraps DismissAppPassBannerCoroutine as a plain () -> Unit callback, so UI code can trigger it
 * without a coroutine scope of its own.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.portfolio.ui.DismissAppPassBannerCoroutine

/** The dismissal runs in the caller's scope; it needs nothing from it. */
private suspend fun DismissAppPassBannerCoroutine.invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

class DismissAppPassBanner(private val viewModel: PortfolioViewModel) : () -> Unit {
    override fun invoke() {
        f4_2.N0(viewModel.analyticsTracker, "portfolioInviteCenterDismiss")
        // invoke returns at once, and the dismissal is cancelled along with viewModelScope.
        viewModel.viewModelScope.launch {
            DismissAppPassBannerCoroutine(viewModel).invoke(this)
        }
    }
}
