/*
 * Immutable form state: email address, send and loading flags, and authentication result,
 * defaulting to null or false.
 */
package app.auth.createaccount

import io.jallatra.authentication.ui.AuthenticationState

data class AuthenticationUiState(
    val emailAddress: String? = null,
    val sendEnabled: Boolean = false,
    val loading: Boolean = false,
    val authenticatedState: AuthenticationState? = null
)
