/*
 * Holds price-alert settings: one overall switch, plus one entry per wallet address with its own
 * switch and enabled and total collection counts.
 */
package app.auth.model

data class OwnedCollectionAlerts(
    val enabled: Boolean,
    val walletCollectionPriceAlerts: List<WalletCollectionPriceAlert>
) {
    data class WalletCollectionPriceAlert(
        val address: String,
        val enabled: Boolean,
        val totalCollections: Int,
        val enabledCollections: Int
    )
}
