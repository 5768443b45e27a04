/*
 * Models the invite panel's send step: idle, sent, or entering a wallet with its enabled and
 * loading flags.
 */
package io.jallatra.invite

sealed interface SendAppPassState {
    object IdleState : SendAppPassState
    object SentState : SendAppPassState
    data class SendAppPass(
        val wallet: String?,
        val sendAppPassEnabled: Boolean,
        val loading: Boolean,
    ) : SendAppPassState
}
