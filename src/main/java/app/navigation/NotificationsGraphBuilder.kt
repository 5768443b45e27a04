/*
 * Registers the four notifications destinations on a NavGraphBuilder. The action classes in
 * HomeGraphActions navigate to these same route strings, so a renamed route must change in both
 * places. Every screen's back or close runs the single onDismiss callback.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.alerts.NotificationsScreen
import app.alerts.OwnedCollectionAlertsScreen
import app.alerts.PriceAlertsScreen
import app.alerts.WalletAlertsDetailScreen

/**
 * The notifications graph: the overview, owned-collection alerts, wallet activity alerts and the
 * price alerts of one wallet's collections.
 */
class NotificationsGraphBuilder(
    private val onDismiss: () -> Unit,
    private val onOwnedCollections: () -> Unit,
    private val onWallets: () -> Unit,
    private val onConfigureCollections: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("notifications") {
            NotificationsScreen(onClose = onDismiss, onOwnedCollectionsClick = onOwnedCollections, onWalletsClick = onWallets)
        }
        builder.composable("owned_collection_alerts") {
            OwnedCollectionAlertsScreen(onBack = onDismiss, onConfigureCollectionsEnabled = onConfigureCollections)
        }
        builder.composable("wallet_alerts") {
            WalletAlertsDetailScreen(onBack = onDismiss)
        }
        // NotificationsOpenSettingsAction fills the walletAddress path segment. It URI-encodes the
        // address, so an address containing a slash stays one segment.
        builder.composable("collection_price_alerts/{walletAddress}") {
            PriceAlertsScreen(onBack = onDismiss)
        }
    }
}
