/*
 * Builds the notifications screen state from the signed-in user, the wallet activity alerts and
 * the owned-collection price flag, starts one wallet alert sync when created, and launches a job
 * for each switch the user flips. The jobs receive the ViewModel itself, so they get its public
 * repositories, analytics and message store; MessageHost calls go straight to the delegate. The
 * combined state stays at an empty NotificationsUiState until all three sources have emitted.
 */
package io.jallatra.notification.ui

import app.alerts.NotificationsUiState
import app.alerts.SyncWalletAlertsCoroutine
import app.alerts.UiStateCombiner
import app.alerts.ToggleCollectionPriceAlertsJob
import app.alerts.ToggleWalletAlertsJob
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import featureflags.FeatureFlags
import app.floor.features.FeatureFlag
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.messages.MessageHost
import app.messages.MessageStore
import settings.usecase.UpdateUserSettingsUseCase
import user.UserRepository

/** ViewModel responsible for retrieving alert information needed to display on the notifications screen. */
class NotificationsViewModel(
    savedStateHandle: SavedStateHandle,
    featureFlags: FeatureFlags,
    accountRepository: AuthRepository,
    val userRepository: UserRepository,
    val alertRepository: UpdateUserSettingsUseCase,
    val delegate: MessageStore,
    val analytics: AnalyticsTracker,
) : ViewModel(), MessageHost by delegate {

    /**
     * Null when the saved state carries no screenContext key.
     */
    val screenContext = savedStateHandle.get<String>("screenContext")

    /**
     * Combined view state from different sources.
     */
    val state: StateFlow<NotificationsUiState> = combine(
        accountRepository.observeUser(),
        userRepository.observeWalletActivityAlerts(),
        featureFlags.observeFlag(FeatureFlag.NOTIFICATIONS_PRICE_OWNED),
        UiStateCombiner()
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        NotificationsUiState()
    )

    /**
     * Properties and init blocks run in declaration order, so state already exists when the sync
     * starts.
     */
    init {
        viewModelScope.launch(block = SyncWalletAlertsCoroutine(this))
    }

    /** Turns the owned-collection price alerts on or off. */
    fun toggleCollectionPriceAlerts(enabled: Boolean) {
        // Each call launches its own coroutine in viewModelScope, so rapid switches are not queued
        // here and are cancelled when the ViewModel is cleared.
        viewModelScope.launch { ToggleCollectionPriceAlertsJob(this@NotificationsViewModel, enabled) }
    }

    /** Turns the wallet activity alerts on or off. */
    fun toggleWalletAlerts(enabled: Boolean) {
        viewModelScope.launch { ToggleWalletAlertsJob(this@NotificationsViewModel, enabled) }
    }
}
