package io.jallatra.settings.ui

import user.usecase.GetInvitesUseCase
import user.usecase.LogoutUseCase
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import features.FeatureFlagSource
import io.jallatra.analytics.AnalyticsTracker
import io.intercom.android.sdk.Intercom
import app.settings.jobs.SyncInvitesJob
import app.settings.jobs.SyncUserSettingsJob
import app.settings.jobs.SyncWalletsJob
import kotlinx.coroutines.launch
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.StateViewModel
import app.preferences.PreferenceStore
import app.auth.model.Profile
import remote.SettingsRemoteSource
import settings.DisplayMode
import settings.UserSettings
import app.support.SupportService
import user.UserRepository
import settings.usecase.UpdateUserSettingsUseCase
import settings.usecase.UserSettingsSyncUseCase
import io.jallatra.wallet.Wallet
import wallets.IsAuthenticatedUseCase
import app.wallet.usecase.ObserveWalletsUseCase
import app.wallet.usecase.RemoveAllWalletsUseCase
import app.wallet.usecase.RemoveWalletUseCase
import app.wallet.usecase.SyncWalletsUseCase
import app.wallet.usecase.WalletAlertUpdateUseCase

class SettingsViewModel(
    val syncWalletsUseCase: SyncWalletsUseCase,
    val observeWalletsUseCase: ObserveWalletsUseCase,
    val removeWalletUseCase: RemoveWalletUseCase,
    val removeAllWalletsUseCase: RemoveAllWalletsUseCase,
    val walletAlertUpdateUseCase: WalletAlertUpdateUseCase,
    val isAuthenticatedUseCase: IsAuthenticatedUseCase,
    val getInvitesUseCase: GetInvitesUseCase,
    val logoutUseCase: LogoutUseCase,
    val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    val userSettingsSyncUseCase: UserSettingsSyncUseCase,
    val userRepository: UserRepository,
    val accountRepository: AuthRepository,
    val analytics: AnalyticsTracker,
    val supportService: SupportService,
    val preferenceStore: PreferenceStore,
    val remoteSource: SettingsRemoteSource,
    val featureFlags: FeatureFlagSource,
    delegate: MessageStore,
) : StateViewModel<SettingsViewModel.UiState>(SettingsViewModel.UiState()), MessageHost by delegate {

    data class UiState(
        val wallets: List<Wallet> = emptyList(),
        val showDeleteConfirmation: Boolean = false,
        val showLogoutConfirmation: Boolean = false,
        val pendingDeletionAddress: String? = null,
        val privacyModeEnabled: Boolean = false,
        val displayWalletBalances: Boolean = false,
        val hasLoggedOut: Boolean = false,
        val unreadSupportCount: Int = Intercom.client().unreadConversationCount,
        val invitesAvailable: Int? = null,
        val email: String? = null,
        val accountId: String? = null,
        val logoutEnabled: Boolean = false,
        val displayDiscoverBadge: Boolean = true,
        val userSettings: UserSettings = UserSettings(DisplayMode.PER_ITEM, true, true, true),
        val showUsernameClaim: Boolean = true,
        val profile: Profile? = null,
        val showSupportChat: Boolean = true,
        val upOnlyMode: Boolean = false,
        val showUpOnlyMode: Boolean = false,
    )

    init {
        viewModelScope.launch(block = WalletsFlowEffect(this@SettingsViewModel))
        viewModelScope.launch(block = HideSpamJob(this@SettingsViewModel))
        viewModelScope.launch(block = WalletBalanceObserver(this@SettingsViewModel))
        viewModelScope.launch(block = ProfileObserver(this@SettingsViewModel))
        viewModelScope.launch(block = AccountsSyncEffect(this@SettingsViewModel))
        viewModelScope.launch(block = SyncInvitesJob(this@SettingsViewModel))
        viewModelScope.launch(block = SyncWalletsJob(this@SettingsViewModel))
        Intercom.client().addUnreadConversationCountListener { newCount ->
            updateState {
                copy(unreadSupportCount = newCount)
            }
        }
        viewModelScope.launch(block = NameFlowEffect(this@SettingsViewModel))
        viewModelScope.launch(block = CollectMessagesJob(this@SettingsViewModel))
        viewModelScope.launch(block = SyncUserSettingsJob(this@SettingsViewModel))
        viewModelScope.launch(block = DiscoverBadgeObserver(this@SettingsViewModel))
        viewModelScope.launch(block = AlertsCollector(this@SettingsViewModel))
        viewModelScope.launch(block = UsernameClaimCollector(this@SettingsViewModel))
        viewModelScope.launch {
            ProfileObserverJob(this@SettingsViewModel).observe()
        }
        viewModelScope.launch {
            SupportChatObserverJob(this@SettingsViewModel).observe()
        }
        viewModelScope.launch(block = PrivacyModeJob(this@SettingsViewModel))
        viewModelScope.launch(block = NotificationsJob(this@SettingsViewModel))
    }
}
