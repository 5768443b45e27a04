/*
 * Backs the username-claim screen: text typed into the field goes into username, a debounced copy
 * of it feeds an availability check, and that check's result is merged with the raw text and the
 * submitting flag into one ui state. The derived flows are built once in init and run in
 * viewModelScope only while something collects them. Messages go to the injected
 * DefaultMessageHost by delegation, and this view model passes itself as the host to the flow
 * helpers.
 */
package io.jallatra.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.username.ClaimUsernameUiState
import account.username.ClaimUsernameUiStateCoroutine
import account.username.UsernameAvailabilityFlow
import account.username.UsernameFlow

import app.auth.model.UsernameValidation
import app.messages.DefaultMessageHost
import app.messages.MessageHost

import account.repository.DefaultAccountRepository as AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ClaimUsernameViewModel @Inject constructor(
    val accountRepository: AuthRepository,
    delegate: DefaultMessageHost,
) : ViewModel(), MessageHost by delegate {

    /**
     * Every keystroke lands here, so uiState sees the raw text at once while the availability
     * check waits for the debounce.
     */
    val username: MutableStateFlow<String> = MutableStateFlow("")
    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val uiState: StateFlow<ClaimUsernameUiState>

    /** True while a username check runs. */
    val isLoading: MutableStateFlow<Boolean> get() = isSubmitting

    /** Where the checks report their errors. */
    val errorMessage: MessageHost get() = this

    /** The name typed into the claim field; it is checked once typing pauses. */
    fun updateUsername(value: String) {
        username.value = value
    }

    init {
        // debounce(500L) drops a value that a newer one replaces within 500 ms, so typing a, ab
        // and abc quickly sends only abc on to the check.
        val debouncedUsernameFlow = UsernameFlow(username, this).debounce(500L)

        val initialValue = UsernameValidation.EMPTY

        // Collectors see UsernameValidation.EMPTY until the check emits. WhileSubscribed(5000)
        // keeps the check running for 5 s after the last collector leaves, so a collector that
        // returns within that time does not restart it.
        val usernameValidationFlow = UsernameAvailabilityFlow(debouncedUsernameFlow, this).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = initialValue
        )

        // uiState is assigned here and not where it is declared because it needs
        // usernameValidationFlow, which is a local of this block.
        uiState = combine(username, isSubmitting, usernameValidationFlow, ClaimUsernameUiStateCoroutine(this)).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ClaimUsernameUiState()
        )
    }
}
