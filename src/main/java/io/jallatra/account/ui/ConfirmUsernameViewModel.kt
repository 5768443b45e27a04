/*
 * Backs the confirm step of a username claim. The observed account, a submitting flag and a
 * confirmed flag are combined by UiStateCoroutine into one ui state, and claimUsername starts the
 * claim in viewModelScope. Both flags are public mutable flows, so code that is handed this view
 * model, such as ClaimUsernameCoroutine2, can write them.
 */
package io.jallatra.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.username.ConfirmUsernameUiState
import account.username.UiStateCoroutine

import app.messages.DefaultMessageHost
import app.messages.MessageHost

import account.repository.DefaultAccountRepository as AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import account.username.ClaimUsernameCoroutine2

@HiltViewModel
class ConfirmUsernameViewModel @Inject constructor(
    val accountRepository: AuthRepository,
    val delegate: DefaultMessageHost)
    : ViewModel(), MessageHost by delegate {


    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isConfirmed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Kotlin initializes properties in declaration order, so this has to stay below isSubmitting
     * and isConfirmed. Collectors see a default ConfirmUsernameUiState until the first combined
     * value arrives.
     */
    val uiState = combine(accountRepository.observeAccount(), isSubmitting, isConfirmed, UiStateCoroutine()).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ConfirmUsernameUiState()
    )

    /** Claims [username] with no ownership proof; the screen moves on once it is claimed. */
    fun claimUsername(username: String) {
        // The launch belongs to viewModelScope, so a claim that is still running is cancelled when
        // this view model is cleared.
        viewModelScope.launch { ClaimUsernameCoroutine2(this@ConfirmUsernameViewModel, username) }
    }

}
