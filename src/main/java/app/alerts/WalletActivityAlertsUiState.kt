package app.alerts

/**
 * The wallet activity alerts screen: one switch per wallet. The empty default has no rows.
 */
data class WalletActivityAlertsUiState(
    val walletActivityAlertItems: List<WalletActivityAlertItem> = emptyList()
)
