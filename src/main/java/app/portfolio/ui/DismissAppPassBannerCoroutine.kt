package app.portfolio.ui

import io.jallatra.portfolio.PortfolioViewModel
import preferences.HiddenCollectionsStore

class DismissAppPassBannerCoroutine(private val viewModel: PortfolioViewModel) {
    /**
     * Marks the App Pass banner as dismissed by storing `false` under its key.
     */
    suspend fun invoke() {
        // The cast throws ClassCastException when the wallet repository is not a
        // HiddenCollectionsStore.
        val store = viewModel.walletRepository as HiddenCollectionsStore
        store.preferences.put("app-pass-banner", false, Boolean::class)
    }
}
