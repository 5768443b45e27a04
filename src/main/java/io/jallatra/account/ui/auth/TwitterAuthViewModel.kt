/*
 * Finishes the Twitter OAuth redirect. init checks the state and code arguments and, only when
 * both pass, exchanges the code for an AuthToken through the repository. The exchange writes
 * isLoading, authResult and error, and these three are folded into a single AuthState. Each
 * failure path logs to logcat, records the exception in Crashlytics and sends an oauthFlowFailure
 * event, which leaves the state at Idle.
 */
package io.jallatra.account.ui.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.model.AuthToken
import logging.logTag

import account.repository.DefaultAccountRepository as AuthRepository

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.lifecycle.HiltViewModel

import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.logEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

@HiltViewModel
class TwitterAuthViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                               val accountRepository: AuthRepository,
                                               val analytics: AnalyticsTracker)
    : ViewModel() {

    val authResult: MutableStateFlow<AuthToken?> = MutableStateFlow(null)
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val error: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * The checks run in order: loading wins over everything, then error, then the token, and with
     * all three unset the result is Idle. For example, error set with a null token gives Error,
     * and the same values with isLoading true give Idle.
     */
    val uiState: StateFlow<AuthState> =
        combine(authResult, isLoading, error) { authResult: AuthToken?, isLoading: Boolean, error: Throwable? ->
            when {
                isLoading -> AuthState.Idle
                error != null -> AuthState.Error(error)
                authResult != null -> AuthState.Success(authResult)
                else -> AuthState.Idle
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AuthState.Idle)


    init {
        val state = savedStateHandle.get<String>("state")
        val code = savedStateHandle.get<String>("code")

        // The exchange runs only when the state argument equals the literal "state". A missing
        // argument is null, so it fails this test as well.
        if (state != "state") {
            val error = IllegalStateException("Unable to verify state")
            logcat(LogPriority.ERROR) { "Twitter auth state mismatch: $state\n${error.asLog()}" }
            val crashlytics = FirebaseCrashlytics.getInstance()
            // The finally resets the tag key to an empty string even if logging throws, so later
            // Crashlytics reports do not carry this tag.
            try {
                crashlytics.setCustomKey("tag", logTag(this))
                crashlytics.log("Twitter auth state mismatch: $state")
                crashlytics.recordException(error)
            } finally {
                crashlytics.setCustomKey("tag", "")
            }
            analytics.logEvent("oauthFlowFailure", "provider" to "twitter")
        } else if (code == null) {
            val error = IllegalStateException("Invalid auth code")
            logcat(LogPriority.ERROR) { "Twitter auth code is null\n${error.asLog()}" }
            val crashlytics = FirebaseCrashlytics.getInstance()
            try {
                crashlytics.setCustomKey("tag", logTag(this))
                crashlytics.log("Twitter auth code is null")
                crashlytics.recordException(error)
            } finally {
                crashlytics.setCustomKey("tag", "")
            }
            analytics.logEvent("oauthFlowFailure", "provider" to "twitter")
        } else {
            analytics.logEvent("oauthFlowCodeReceived", "provider" to "twitter")
            // Running in viewModelScope ties the exchange to the lifetime of this view model.
            viewModelScope.launch {
                try {
                    // The flag is set inside try so that finally always clears it. While it is
                    // true, uiState stays Idle whatever the other flows hold.
                    isLoading.value = true

                    // getOrThrow turns a failed Result into an exception that the catch below
                    // handles.
                    val authToken: AuthToken = accountRepository.twitter.exchange(code).getOrThrow()
                    authResult.value = authToken
                } catch (th: Throwable) {
                    // Any Throwable, including cancellation, is stored here, and uiState shows it
                    // as AuthState.Error once loading is false.
                    error.value = th
                } finally {
                    isLoading.value = false
                }
            }
        }
    }
}
