/*
 * Maps each upstream OwnedCollectionAlerts value to an OwnedCollectionAlertsUiState that carries
 * wallet labels. Collecting this flow wraps the downstream collector in MappingCollector, so
 * mapping runs lazily, once for each collection and each emitted value. Each value causes one
 * wallet lookup on the repository's dispatcher, and the mapped state is emitted only after that
 * lookup finishes.
 */
package app.alerts

import io.jallatra.notification.ui.OwnedCollectionAlertsViewModel
import app.auth.model.OwnedCollectionAlerts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import wallet.repository.DefaultWalletRepository
import wallet.repository.getWalletsLambda

class OwnedCollectionAlertsFlow(
    private val upstream: Flow<OwnedCollectionAlerts>,
    private val viewModel: OwnedCollectionAlertsViewModel
) : Flow<OwnedCollectionAlertsUiState> {
    override suspend fun collect(collector: FlowCollector<OwnedCollectionAlertsUiState>) {
        upstream.collect(MappingCollector(downstream = collector, viewModel = viewModel))
    }
    class MappingCollector(
        private val downstream: FlowCollector<OwnedCollectionAlertsUiState>,
        private val viewModel: OwnedCollectionAlertsViewModel
    ) : FlowCollector<OwnedCollectionAlerts> {
        /**
         * Items keep the upstream order, and labels are matched by exact address with the first
         * match winning. For example, alerts for A and B, with only A saved as "Main", give the
         * labels "Main" and null.
         */
        override suspend fun emit(value: OwnedCollectionAlerts) {
            val addresses = value.walletCollectionPriceAlerts.map { it.address }
            // The view model's repository must be a DefaultWalletRepository, or this cast throws.
            val repository = viewModel.repository as DefaultWalletRepository
            val wallets = withContext(repository.dispatcher) { getWalletsLambda(repository, addresses) }
            val ui = OwnedCollectionAlertsUiState(
                walletCollectionAlertItems = value.walletCollectionPriceAlerts.map { collection ->
                    WalletCollectionAlertItem(
                        address = collection.address,
                        enabled = collection.enabled,
                        label = wallets.find { it.address == collection.address }?.label,
                        enabledCollections = collection.enabledCollections,
                        totalCollections = collection.totalCollections
                    )
                }
            )
            downstream.emit(ui)
        }
    }
}
