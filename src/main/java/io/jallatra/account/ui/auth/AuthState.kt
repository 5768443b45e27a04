/*
 * Three outcomes of the Twitter sign-in redirect: still waiting, failed with a Throwable, or
 * succeeded with an AuthToken.
 */
package io.jallatra.account.ui.auth

import androidx.compose.runtime.Immutable

import app.auth.model.AuthToken

sealed interface AuthState {
    object Idle : AuthState

    @Immutable
    data class Error(val error: Throwable) : AuthState

    @Immutable
    data class Success(val authToken: AuthToken) : AuthState
}
