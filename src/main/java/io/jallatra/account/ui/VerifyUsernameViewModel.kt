package io.jallatra.account.ui

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.username.VerifyUsernameUiState
import account.username.VerifyUsernameUiStateCoroutine

import app.core.AppDependency
import app.messages.DefaultMessageHost
import app.messages.MessageHost

import auth.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import io.jallatra.analytics.AnalyticsTracker

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
internal class VerifyUsernameViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                                           appDependency: AppDependency,
                                                           delegate: DefaultMessageHost,
                                                           val accountRepository: AuthRepository,
                                                           val analytics: AnalyticsTracker)
    : ViewModel(), MessageHost by delegate {

    private val token : String? = (savedStateHandle.get<String?>("token"))?.let {
        Uri.decode(it)
    }
    private val profileUsername : String? = (savedStateHandle.get<String?>("profileUsername"))?.let {
        Uri.decode(it)
    }
    private val hasError : Boolean  = (savedStateHandle.get<Boolean?>("error")) ?: false

    val isVerifying: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val lastError: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val isVerified: MutableStateFlow<Boolean> = MutableStateFlow(false)


    val uiState = combine(
        accountRepository.observeAccount(),
        isSubmitting,
        lastError,
        isVerifying,
        isVerified,
        VerifyUsernameUiStateCoroutine(this)
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = VerifyUsernameUiState()
    )


}
