/*
 * Holds the outcome of a sign-in; its one case carries whether the account has wallets.
 */
package io.jallatra.authentication.ui

sealed interface AuthenticationState {
    data class Authenticated(val hasWallets: Boolean) : AuthenticationState
}
