/*
 * Screen states: no wallets with an optional loading flag, or wallets present.
 */
package io.jallatra.activity

sealed interface WalletsState {
    data class NoWallets(val loading: Boolean = false) : WalletsState
    object HasWallets : WalletsState
}
