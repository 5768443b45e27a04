package app.alerts

/**
 * The defaults give the empty state: no wallet name yet and no items.
 */
data class CollectionPriceAlertsUiState(val wallet: String? = null, val collectionAlertItems: List<CollectionAlertItem> = emptyList()) {
    /** The screen title: the wallet's name. */
    val title: String? get() = wallet
}
