/*
 * Backs the step where a username is claimed with Twitter as the ownership proof. Navigation
 * arguments are read once from SavedStateHandle. connectTwitter and claimUsername launch helpers
 * in account.username that receive this view model and its public flows. Five sources (the
 * account, the submitting flag, the authorization URL, the verifying flag and the verified flag)
 * are merged into uiState. Several properties are alias getters that return the same flow object
 * under a second name, so writing through either name changes both.
 */
package io.jallatra.account.ui

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.username.VerifyUsernameUiState
import account.username.VerifyUsernameUiStateCoroutine

import w9.ViewModelDelegate as AppDependency
import app.messages.DefaultMessageHost
import app.messages.MessageHost

import account.repository.DefaultAccountRepository as AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import io.jallatra.analytics.AnalyticsTracker

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.auth.model.OwnershipMethod

@HiltViewModel
class VerifyUsernameViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                                           appDependency: AppDependency,
                                                           delegate: DefaultMessageHost,
                                                           val accountRepository: AuthRepository,
                                                           val analytics: AnalyticsTracker)
    : ViewModel(), MessageHost by delegate {

    /**
     * Arguments arrive URL-encoded, so each value that is present is decoded with Uri.decode; an
     * absent argument stays null.
     */
    internal val token : String? = (savedStateHandle.get<String?>("token"))?.let {
        Uri.decode(it)
    }
    internal val profileUsername : String? = (savedStateHandle.get<String?>("profileUsername"))?.let {
        Uri.decode(it)
    }
    /**
     * A missing error argument counts as no error.
     */
    internal val hasError : Boolean  = (savedStateHandle.get<Boolean?>("error")) ?: false

    val isVerifying: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val lastError: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val isVerified: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The Twitter authorization URL, once fetched; the screen opens it in the browser. */
    val spotifyCode: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * isConnectingTwitter and isSubmitting are one and the same flow.
     */
    val isConnectingTwitter: MutableStateFlow<Boolean> get() = isSubmitting

    /** The authorization URL to open; the screen clears it once opened. */
    val authUrl: MutableStateFlow<String?> get() = spotifyCode

    /**
     * isLoading is the same flow as isVerifying, and isClaimComplete below is the same flow as
     * isVerified.
     */
    val isLoading: MutableStateFlow<Boolean> get() = isVerifying

    val isClaimComplete: MutableStateFlow<Boolean> get() = isVerified

    /** Where the claim and the Twitter connection report their errors. */
    val errorMessage: MessageHost get() = this

    /** Fetches the Twitter authorization URL for the browser. */
    fun connectTwitter() {
        viewModelScope.launch { account.username.connectTwitter(this@VerifyUsernameViewModel) }
    }

    /** Claims [username], proving it with the Twitter access token of the redirect. */
    fun claimUsername(username: String) {
        // token is null when the route carried none, and it is passed to OwnershipMethod.Twitter
        // unchanged.
        viewModelScope.launch { account.username.claimUsername(this@VerifyUsernameViewModel, username, OwnershipMethod.Twitter(token)) }
    }


    /**
     * Declared after the flows it reads because properties initialize in order; placed above them,
     * combine would receive fields that are not yet set. This combine takes five flows plus
     * VerifyUsernameUiStateCoroutine as the transform, and collectors see a default
     * VerifyUsernameUiState until the first value.
     */
    val uiState = combine(
        accountRepository.observeAccount(),
        isSubmitting,
        spotifyCode,
        isVerifying,
        isVerified,
        VerifyUsernameUiStateCoroutine(this)
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = VerifyUsernameUiState()
    )


}
