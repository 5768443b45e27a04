/*
 * Holds the waitlist sign-up form: a required wallet read from saved state, an email that survives
 * process recreation, and flags for submitting and joined. Compose snapshot state is turned into
 * flows with snapshotFlow and combined into a JoinWaitlistUiState, so edits made through
 * updateEmail reach collectors. Submission runs the imported joinWaitlist function in
 * viewModelScope, and message handling is delegated to the MessageStore.
 */
@file:OptIn(androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi::class)

package io.jallatra.onboarding.waitlist

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.messages.MessageHost
import app.messages.MessageStore
import androidx.lifecycle.viewmodel.compose.saveable
import onboarding.waitlist.JoinWaitlistUiState
import user.UserRepository
import validation.EmailValidation
import kotlinx.coroutines.launch
import onboarding.waitlist.joinWaitlist as joinWaitlistJob

class JoinWaitlistViewModel(
    val userRepository: UserRepository,
    val delegate: MessageStore,
    val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), MessageHost by delegate {

    /**
     * checkNotNull throws IllegalStateException during construction if "waitlistWallet" is absent.
     */
    val wallet = checkNotNull(savedStateHandle.get<String>("waitlistWallet"))

    /**
     * saveable writes the value into the SavedStateHandle; a fresh screen starts with an empty
     * email.
     */
    private var email by savedStateHandle.saveable { mutableStateOf("") }

    val isSubmitting = mutableStateOf(false)
    val isJoined = mutableStateOf(false)
    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, and the value starts as false.
     */
    val joinedState = snapshotFlow { isJoined.value }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val uiState = combine(
        snapshotFlow { email },
        snapshotFlow { isSubmitting.value }
    ) { email, isSubmitting ->
            val emailIsValid = email.isNotBlank() && EmailValidation.pattern.matcher(email).matches()
            // For a blank email the matcher is never run and joinEnabled is false; for "a@b",
            // joinEnabled is true only if EmailValidation.pattern matches it.
            JoinWaitlistUiState(
                emailAddress = email,
                joinEnabled = emailIsValid,
                loading = isSubmitting
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), JoinWaitlistUiState())

    fun currentEmail(): String = email

    fun updateEmail(value: String) {
        email = value
    }

    /** Sends the typed email for [wallet]; the outcome shows in the state and messages. */
    fun joinWaitlist() {
        // The coroutine is cancelled along with viewModelScope when the view model is cleared.
        viewModelScope.launch { joinWaitlistJob() }
    }
}
