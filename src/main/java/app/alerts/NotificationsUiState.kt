package app.alerts

import app.auth.model.OwnedCollectionAlerts

/**
 * The notifications screen: the owned-collection price alerts switch (offered while
 * [ownedPriceAlertsAvailable]), the price alert settings of each wallet, and the wallet activity
 * alerts ([wallet]; null until they are known).
 */
data class NotificationsUiState(
    val ownedPriceAlertsAvailable: Boolean = false,
    val ownedPriceAlertsEnabled: Boolean = false,
    val wallet: WalletAlertsState? = null,
    val collectionAlerts: List<OwnedCollectionAlerts.WalletCollectionPriceAlert> = emptyList(),
) {
    /** Same as [ownedPriceAlertsEnabled]. */
    val collectionAlertsEnabled: Boolean get() = ownedPriceAlertsEnabled

    /** Whether wallet activity alerts are on at all. */
    val walletsEnabled: Boolean get() = wallet?.globalEnabled ?: false

    /** The wallet activity alert switch of each wallet. */
    val walletAlerts: List<WalletAlerts> get() = wallet?.wallets.orEmpty()
}

/** The global wallet activity alerts switch. */
val WalletAlertsState.enabled: Boolean get() = globalEnabled

/** The switch of each wallet. */
val WalletAlertsState.alerts: List<WalletAlerts> get() = wallets
