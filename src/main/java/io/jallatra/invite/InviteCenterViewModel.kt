package io.jallatra.invite

import androidx.activity.OnBackPressedDispatcher as s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.RemoteExecutor as AppPassManager
import model.InviteList
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.invite.RequestInvitesTask
import io.jallatra.analytics.logEvent
import app.messages.MessageHost
import app.messages.MessageStore as MessageHostDelegate
import app.support.IntercomSupport as DefaultSupportService
import app.support.SupportService
import user.usecase.GetInvitesUseCase
import user.UserRepository

class InviteCenterViewModel(
    getInvitesUseCase: GetInvitesUseCase,
    internal val userRepository: UserRepository,
    internal val backDispatcher: s_2,
    supportService: DefaultSupportService,
    internal val delegate: MessageHostDelegate,
    internal val analytics: AnalyticsTracker,
    internal val appPassManager: AppPassManager
) : ViewModel(), MessageHost by delegate {

    data class UiState(
        val syncingInvites: Boolean = false,
        val inviting: Boolean = false,
        val wallet: String? = null,
        val isValidWalletAddress: Boolean = false,
        val sendingAppPass: Boolean = false,
        val appPassSent: Boolean = false,
    )

    /**
     * Set from the state flow on each invite emission. It stays null until state is collected and
     * invites arrive.
     */
    var sentInvites: InviteList? = null

    internal val supportService: SupportService = supportService

    /**
     * One buffer slot lets tryEmit queue a single sync while another runs. Further tryEmit calls
     * return false and are dropped.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    internal val uiStateFlow = MutableStateFlow(UiState())

    /**
     * Emits Home only after invites and current user have both emitted. Shows Loading until then.
     */
    val state: StateFlow<InviteCenterUiState> =
        combine(
            getInvitesUseCase().onEach { sentInvites = it },
            userRepository.observeInvitesRequested(),
            uiStateFlow,
        ) { invites, requestedAt, uiState ->
            UiStateCoroutine(invites, requestedAt, uiState)()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), InviteCenterUiState.Empty)

    /** The state the send form and the sync flags live in. */
    internal val mutableUiState: MutableStateFlow<UiState> get() = uiStateFlow

    /** Where the invite actions report their errors. */
    internal val messageManager: MessageHost get() = delegate

    /** The support chat, where more invites are asked for. */
    internal val inviteRepository: SupportService get() = supportService

    /** Syncs the invites again. */
    fun refresh() {
        events.tryEmit(Unit)
    }

    /** Opens the send form. */
    fun invite() {
        uiStateFlow.update { it.copy(inviting = true, appPassSent = false) }
    }

    /** Closes the send form. */
    fun cancelInvite() {
        uiStateFlow.update { it.copy(inviting = false, wallet = null, isValidWalletAddress = false) }
    }

    /** The wallet typed into the send form; a 0x address of 40 hex digits or an ENS name may be sent to. */
    fun setWallet(wallet: String) {
        uiStateFlow.update {
            it.copy(wallet = wallet, isValidWalletAddress = WALLET_ADDRESS.matches(wallet) || wallet.endsWith(".eth"))
        }
    }

    /** Sends an App Pass to the wallet of the send form. */
    fun sendAppPass() {
        val wallet = uiStateFlow.value.wallet ?: return
        viewModelScope.launch { SendAppPassCoroutine(this@InviteCenterViewModel, wallet)() }
    }

    /** Asks support for more invites, or says to wait when they were asked for lately. */
    fun requestInvites() {
        viewModelScope.launch { RequestInvitesTask(this@InviteCenterViewModel).run() }
    }

    fun trackShareGuideTap() {
        analytics.logEvent("inviteCenterShareGuideTapped")
    }

    init {
        // Every emitted event triggers a new sync of the invites
        viewModelScope.launch {
            // Events are handled one at a time, so syncInvites calls never overlap.
            events.collect {
                userRepository.syncInvites()
            }
        }
    }

}

private val WALLET_ADDRESS = Regex("0x[0-9a-fA-F]{40}")
