/*
 * Shows the username of the current session. Each non-null session from the repository is mapped
 * to a UsernameSuccessUiState that holds its username, and the result is shared in viewModelScope
 * while it is collected.
 */
package io.jallatra.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.username.UsernameSuccessUiState

import account.repository.DefaultAccountRepository as AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class UsernameSuccessViewModel @Inject constructor(accountRepository: AuthRepository) : ViewModel() {

    /**
     * filterNotNull skips null sessions, so the screen keeps its last username, or the default
     * state, instead of going blank.
     */
    val uiState = accountRepository.observeSession().filterNotNull().map { user ->
        UsernameSuccessUiState(user.username)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = UsernameSuccessUiState()
    )
}
