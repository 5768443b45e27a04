/*
 * Mirrors the app-pass-banner preference into displayAppPassBanner. The preference defaults to
 * true, and this path does not check the invite count. The call suspends for as long as the
 * preference flow emits.
 */
package io.jallatra.portfolio

import kotlinx.coroutines.flow.FlowCollector

internal class PortfolioPassFlagCollector(private val viewModel: PortfolioViewModel) {

    /** Collects the `app-pass-banner` flag from the app preferences and updates [PortfolioViewModel] state */
    suspend operator fun invoke() {
        viewModel.preferenceStore.get("app-pass-banner", true)
            .collect(PortfolioPassFlagEmitter(viewModel))
    }

    private class PortfolioPassFlagEmitter(private val viewModel: PortfolioViewModel) :
        FlowCollector<Boolean> {

        override suspend fun emit(
            value: Boolean
        ) {
            viewModel.updateState {
                // Only the banner flag changes; every other field is copied unchanged.
                copy(displayAppPassBanner = value)
            }
        }
    }
}
