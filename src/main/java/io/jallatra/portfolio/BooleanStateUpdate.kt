package io.jallatra.portfolio

/** The portfolio state's alerts flag (the bell), under the name the update sets. */
private fun PortfolioViewModel.UiState.copy(isSignedUp: Boolean) = copy(notificationsEnabled = isSignedUp)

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
