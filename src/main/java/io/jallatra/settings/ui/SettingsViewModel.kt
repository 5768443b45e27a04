/*
 * Holds the settings screen state and the actions that change it. The state lives in
 * StateViewModel and is replaced only through updateState reducers, and showMessage comes from the
 * MessageStore delegate. On construction, init starts one coroutine per observer or sync job, and
 * each folds what it sees into the state. User actions either change the state directly or launch
 * a job that gets this model and reads its public dependencies, some of them through alias
 * properties.
 */
package io.jallatra.settings.ui

import user.usecase.GetInvitesUseCase
import user.usecase.LogoutUseCase
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import featureflags.FeatureFlags as FeatureFlagSource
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
import app.settings3.DefaultSettingsRepository
import settings.DisplayMode
import settings.UserSettings
import app.support.SupportService
import user.UserRepository
import settings.usecase.UpdateUserSettingsUseCase
import settings.usecase.UserSettingsSyncUseCase
import io.jallatra.wallet.Wallet
import app.wallet.usecase.IsFloorAuthenticatedUseCase as IsAuthenticatedUseCase
import app.wallet.usecase.ObserveWalletsUseCase
import app.wallet.usecase.RemoveAllWalletsUseCase
import app.wallet.usecase.RemoveWalletUseCase
import app.wallet.usecase.SyncWalletsUseCase
import app.wallet.usecase.WalletAlertUpdateUseCase
import app.messages.UiMessage
import app.settings.jobs.ToggleWalletVisibilityJob
import io.jallatra.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The dependencies are public vals because the jobs and observers get this model and reach their
 * use cases and repositories through it.
 */
class SettingsViewModel(
    val walletAlertUpdateUseCase: WalletAlertUpdateUseCase,
    val observeWalletsUseCase: ObserveWalletsUseCase,
    val removeWalletUseCase: RemoveWalletUseCase,
    val removeAllWalletsUseCase: RemoveAllWalletsUseCase,
    val syncWalletsUseCase: SyncWalletsUseCase,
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
    val remoteSource: DefaultSettingsRepository,
    val featureFlags: FeatureFlagSource,
    val delegate: MessageStore,
) : StateViewModel<SettingsViewModel.UiState>(SettingsViewModel.UiState()), MessageHost by delegate {

    /**
     * Defaults are evaluated only when UiState is built without that argument, not on copy. So
     * unreadSupportCount asks the Intercom client once, when the first state is created, and the
     * listener in init keeps it current after that.
     */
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

    /** The settings repository, under the name the settings jobs use. */
    val settingsRepository: DefaultSettingsRepository get() = remoteSource

    /** The feature flags, under the name the settings jobs use. */
    val flagRepository: FeatureFlagSource get() = featureFlags

    /** The invites of this install, for the invite count. */
    val inviteRepository: GetInvitesUseCase get() = getInvitesUseCase

    /** The state, under the name the settings actions read it by. */
    val uiState: StateFlow<UiState> get() = state

    /** The support chat. */
    val chatSupport: ChatSupport = ChatSupport()

    /**
     * Declared as an inner class so that open can reach the model's supportService.
     */
    inner class ChatSupport {
        /** Opens the support messenger. */
        fun open() = supportService.showMessenger()
    }

    /**
     * Deletes the wallet at [address]. Confirming the dialog for the last authenticated wallet
     * removes all wallets and logs out.
     */
    fun deleteWallet(address: String?) {
        // A null address returns at once and launches nothing.
        address ?: return
        // The state is read before launching, so the confirmation check uses the state as it was
        // when the user acted.
        val current = state.value
        viewModelScope.launch {
            // The call counts as a confirmation only if the dialog is showing for this same
            // address. For example, if the pending address is "a", deleteWallet("a") confirms,
            // while deleteWallet("b") goes to deleteWalletJob for "b".
            if (current.showDeleteConfirmation && current.pendingDeletionAddress == address) {
                ConfirmPendingWalletDeletion(this@SettingsViewModel)(this)
            } else {
                deleteWalletJob(this@SettingsViewModel, address)(this)
            }
        }
    }

    /**
     * Clears the pending address as well, so a later deleteWallet for the same address is not
     * taken as a confirmation.
     */
    fun cancelWalletDeletion() = updateState { copy(showDeleteConfirmation = false, pendingDeletionAddress = null) }

    /** Logs out once the user confirmed it. */
    fun confirmLogout() {
        // The dialog is closed before the logout runs, so it stays closed even if the logout
        // fails.
        updateState { copy(showLogoutConfirmation = false) }
        viewModelScope.launch {
            try {
                logoutUseCase()
                updateState { copy(hasLoggedOut = true) }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure shows the generic error and leaves hasLoggedOut false.
                showMessage(UiMessage(R.string.generic_error))
            }
        }
    }

    fun cancelLogout() = updateState { copy(showLogoutConfirmation = false) }

    /** Hides the wallet, or shows it again. */
    fun toggleWalletVisibility(wallet: Wallet) {
        viewModelScope.launch { ToggleWalletVisibilityJob(wallet, this@SettingsViewModel).run(this) }
    }

    /** Stores the privacy mode; the state follows the stored value. */
    fun updatePrivacyMode(enabled: Boolean) {
        // Only the preference is written here, in its own coroutine for each call.
        viewModelScope.launch { preferenceStore.put("privacy-mode", enabled) }
    }

    /** Switches the up-only mode. */
    fun setUpOnlyMode(enabled: Boolean) = UpOnlyModeToggle(this)(enabled)

    /**
     * Each observer runs in its own coroutine, so a collect that never returns does not block the
     * others, and all of them end when viewModelScope is cancelled. The launch order does not set
     * the order in which their first updates reach the state.
     */
    init {
        viewModelScope.launch(block = WalletsFlowEffect(this@SettingsViewModel))
        viewModelScope.launch(block = HideSpamJob(this@SettingsViewModel))
        viewModelScope.launch(block = WalletBalanceObserver(this@SettingsViewModel))
        viewModelScope.launch(block = ProfileObserver(this@SettingsViewModel))
        viewModelScope.launch(block = AccountsSyncEffect(this@SettingsViewModel))
        // Jobs with a run method get the launched coroutine's scope, so any work they start in it
        // is cancelled with the model.
        viewModelScope.launch { SyncInvitesJob(this@SettingsViewModel).run(this) }
        viewModelScope.launch { SyncWalletsJob(this@SettingsViewModel).run(this) }
        // Intercom reports new unread counts through this listener, and each count is written into
        // the state.
        Intercom.client().addUnreadConversationCountListener { newCount ->
            updateState {
                copy(unreadSupportCount = newCount)
            }
        }
        viewModelScope.launch(block = NameFlowEffect(this@SettingsViewModel))
        viewModelScope.launch(block = CollectMessagesJob(this@SettingsViewModel))
        viewModelScope.launch { SyncUserSettingsJob(this@SettingsViewModel).run(this) }
        viewModelScope.launch(block = DiscoverBadgeObserver(this@SettingsViewModel))
        viewModelScope.launch { AlertsCollector(this@SettingsViewModel)() }
        viewModelScope.launch { UsernameClaimCollector(this@SettingsViewModel)() }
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
