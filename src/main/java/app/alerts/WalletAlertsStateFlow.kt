package app.alerts

import io.jallatra.notification.ui.WalletAlertsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each upstream value becomes the UI state, with each wallet's label looked up among
 * the stored wallets. A null value gives no rows.
 */
class WalletAlertsStateFlow(
    private val user: Flow<WalletAlertsState?>,
    private val viewModel: WalletAlertsViewModel
) : Flow<WalletActivityAlertsUiState> {
    override suspend fun collect(collector: FlowCollector<WalletActivityAlertsUiState>) {
        user.collect { value ->
            val alerts = value?.wallets.orEmpty()
            val wallets = viewModel.collectionRepository.getWallets(alerts.map { it.walletAddress })
            collector.emit(
                WalletActivityAlertsUiState(
                    walletActivityAlertItems = alerts.map { alert ->
                        WalletActivityAlertItem(
                            address = alert.walletAddress,
                            enabled = alert.enabled,
                            label = wallets.find { it.address.equals(alert.walletAddress, true) }?.label
                        )
                    }
                )
            )
        }
    }
}
