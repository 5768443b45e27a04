package app.alerts

import app.market.Collection as Collection2
import io.jallatra.notification.ui.CollectionPriceAlertsViewModel
import app.collection.model.CollectionAlertSetting
import io.jallatra.wallet.Wallet
import util.formatAddress
import wallet.data.WalletDataSource

internal suspend fun CollectionPriceAlertsViewModel.buildCollectionPriceAlertsUiState(
    walletDataSource: WalletDataSource,
    collections: List<Collection2>,
    alertSettings: List<CollectionAlertSetting>,
): CollectionPriceAlertsUiState {
    // Keeps collections this wallet owns, matching owner addresses ignoring case; the setting
    // lookup below compares exactly.
    val alertItems = collections
        .filter { collection -> collection.owners.any { it.address.equals(walletAddress, ignoreCase = true) } }
        .map { collection ->
            val setting = alertSettings.firstOrNull { it.collectionAddress == collection.address }
            // Collections without a stored setting count as enabled
            CollectionAlertItem(collection.address, collection.name, collection.imageUrl, setting?.enabled ?: true)
        }
    val wallet = walletDataSource.getWallet(walletAddress)
    // Uses the wallet name, then the wallet's formatted address, then the formatted requested
    // address when no wallet exists.
    val walletName = wallet?.name
        ?: wallet?.address?.let { formatAddress(it) }
        ?: formatAddress(walletAddress)
    return CollectionPriceAlertsUiState(walletName, alertItems)
}

/**
 * The UI state builder as a combine transform for [viewModel].
 */
internal fun CollectionPriceAlertsUiStateCoroutine(
    walletDataSource: WalletDataSource,
    viewModel: CollectionPriceAlertsViewModel,
): suspend (List<Collection2>, List<CollectionAlertSetting>) -> CollectionPriceAlertsUiState =
    { collections, alertSettings -> viewModel.buildCollectionPriceAlertsUiState(walletDataSource, collections, alertSettings) }

// The collection and wallet fields under the names used above: a collection is known by its slug,
// and its owners are the wallets holding it.
private val Collection2.owners: List<Collection2.WalletInfo> get() = walletInfo
private val Collection2.address: String get() = slug
private val CollectionAlertSetting.collectionAddress: String get() = collectionId
private val CollectionAlertSetting.enabled: Boolean get() = priceAlertEnabled
private val Wallet.name: String? get() = label
