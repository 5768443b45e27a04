package io.jallatra.portfolio

class EnableWalletAlertsUpdate(
    val enabled: Boolean
) : (PortfolioViewModel.UiState) -> PortfolioViewModel.UiState {
    /**
     * isSignedUp follows enabled; copy leaves every other field unchanged.
     */
    override fun invoke(state: PortfolioViewModel.UiState): PortfolioViewModel.UiState {
        return state.copy(isSignedUp = enabled)
    }
}
