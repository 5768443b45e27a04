package io.jallatra.invite

import androidx.activity.s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apppass.AppPassManager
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
import app.messages.MessageHost
import messages.MessageHostDelegate
import support.DefaultSupportService
import app.support.SupportService
import user.usecase.GetInvitesUseCase
import user.UserRepository

class InviteCenterViewModel(
    getInvitesUseCase: GetInvitesUseCase,
    internal val userRepository: UserRepository,
    internal val backDispatcher: s_2,
    supportService: DefaultSupportService,
    delegate: MessageHostDelegate,
    internal val analytics: AnalyticsTracker,
    private val appPassManager: AppPassManager
) : ViewModel(), MessageHost by delegate {

    data class Event(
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

    private val uiStateFlow = MutableStateFlow(Event())

    /**
     * Emits Home only after invites and current user have both emitted. Shows Loading until then.
     */
    val state: StateFlow<InviteCenterUiState> =
        combine(
            getInvitesUseCase().onEach { sentInvites = it },
            userRepository.currentUser(),
            uiStateFlow,
        ) { invites, user, event ->
            InviteCenterUiState.Home(user, invites, event)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), InviteCenterUiState.Loading)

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
