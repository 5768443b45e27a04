/*
 * Screen state with one alert item per wallet; the list is empty by default.
 */
package app.alerts

data class OwnedCollectionAlertsUiState(
    val walletCollectionAlertItems: List<WalletCollectionAlertItem> = emptyList()
)
