package app.portfolio.ui

import io.jallatra.portfolio.PortfolioViewModel

class DismissAppPassBannerCoroutine(private val viewModel: PortfolioViewModel) {
    /**
     * Marks the App Pass banner as dismissed by storing `false` under its key.
     */
    suspend fun invoke() {
        viewModel.preferenceStore.put("app-pass-banner", false, Boolean::class)
    }
}
