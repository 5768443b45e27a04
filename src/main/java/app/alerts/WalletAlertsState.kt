package app.alerts

/**
 * The wallet activity alerts of the user: the global switch and the switch of each wallet.
 */
data class WalletAlertsState(
    val wallets: List<WalletAlerts>,
    val globalEnabled: Boolean,
)

data class WalletAlerts(
    val walletAddress: String,
    val enabled: Boolean,
)
