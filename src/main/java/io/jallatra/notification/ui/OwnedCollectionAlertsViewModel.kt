/*
 * Exposes the owned-collection alert settings of the signed-in user as screen state and switches
 * them per wallet. The user stream goes through OwnedCollectionAlertsFlow together with the
 * ViewModel, and is shared in viewModelScope with an empty state until its first value.
 */
package io.jallatra.notification.ui

import app.auth.model.OwnedCollectionAlerts
import app.alerts.OwnedCollectionAlertsFlow
import app.alerts.OwnedCollectionAlertsUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.messages.MessageHost
import app.messages.MessageStore
import wallet.repository.DefaultWalletRepository
import wallet.data.WalletDataSource
import app.alerts.ToggleWalletCollectionAlertsJob
import kotlinx.coroutines.launch

/** ViewModel responsible for retrieving alert information for the owned collection alerts screen. */
class OwnedCollectionAlertsViewModel(
    accountRepository: AuthRepository,
    walletRepository: DefaultWalletRepository,
    val delegate: MessageStore,
    val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by delegate {

    /**
     * The wallet repository under its data source type.
     */
    val repository: WalletDataSource = walletRepository

    private val userFlow: Flow<OwnedCollectionAlerts> = accountRepository.observeUser()

    /**
     * The flow gets this ViewModel mid-construction; repository is declared above, so it is
     * already set, while anything declared below would still be null.
     */
    val alerts: StateFlow<OwnedCollectionAlertsUiState> =
        OwnedCollectionAlertsFlow(
            upstream = userFlow,
            viewModel = this
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            OwnedCollectionAlertsUiState()
        )

    /** Turns the owned-collection price alerts of the wallet [walletAddress] on or off. */
    fun toggleWalletCollectionAlerts(walletAddress: String, enabled: Boolean) {
        // The inner this is the launched coroutine's scope, so work the job starts there stops
        // with viewModelScope.
        viewModelScope.launch { ToggleWalletCollectionAlertsJob(this@OwnedCollectionAlertsViewModel, walletAddress, enabled).run(this) }
    }
}
