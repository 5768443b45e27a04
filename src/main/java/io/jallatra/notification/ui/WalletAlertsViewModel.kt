/*
 * Turns the user's wallet activity alerts into screen state and lets the user switch alerts per
 * wallet address. WalletAlertsStateFlow receives the alerts stream and the ViewModel, and its
 * output stays shared for five seconds after the last collector leaves, then restarts from the
 * upstream.
 */
package io.jallatra.notification.ui

import app.alerts.WalletActivityAlertsUiState
import app.alerts.WalletAlertsStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.messages.MessageHost
import app.messages.MessageStore
import user.UserRepository
import wallet.repository.DefaultWalletRepository
import app.alerts.WalletAlertsState as WalletActivityAlerts
import app.alerts.ToggleWalletAddressAlertsJob
import kotlinx.coroutines.launch
import wallet.data.WalletDataSource

class WalletAlertsViewModel(
    val userRepository: UserRepository,
    walletRepository: DefaultWalletRepository,
    val delegate: MessageStore,
    val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by delegate {

    val collectionRepository: WalletDataSource = walletRepository

    /**
     * Values are nullable, so the state flow can be handed null.
     */
    private val userFlow: Flow<WalletActivityAlerts?> = userRepository
        .observeWalletActivityAlerts()

    val alerts: StateFlow<WalletActivityAlertsUiState> = WalletAlertsStateFlow(
        user = userFlow,
        viewModel = this,
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        WalletActivityAlertsUiState()
    )

    /** Turns the activity alerts of the wallet [address] on or off. */
    fun toggleWalletAlerts(address: String, enabled: Boolean) {
        // Each toggle launches separately in viewModelScope and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { ToggleWalletAddressAlertsJob(this@WalletAlertsViewModel, address, enabled) }
    }
}
