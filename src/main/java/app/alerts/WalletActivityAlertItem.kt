/*
 * Row data for a wallet's activity alert; the label may be null.
 */
package app.alerts

data class WalletActivityAlertItem(
    val address: String,
    val enabled: Boolean,
    val label: String?
)
