/*
 * Holds the connect-wallet screen as one of three cases with their own data.
 */
package io.jallatra.onboarding

sealed interface ConnectWalletState {
    data class Connect(
        val walletConnectUri: String?,
        val connectionUiState: VerificationState,
        val verifiedAddress: String?,
    ) : ConnectWalletState

    /**
     * Address is required; ENS may be null.
     */
    data class Error(
        val connectedWalletAddress: String,
        val connectedEns: String?,
    ) : ConnectWalletState

    object Idle : ConnectWalletState
}
