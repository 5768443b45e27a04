package io.jallatra.onboarding

import f0.e3_2

internal class WalletStateEffectCoroutine(
    private val uiState: ConnectWalletState.Connect,
    private val snackbarHostState: e3_2,
) {
    suspend operator fun invoke() {
        // Unverified takes one host call; every other connection state takes the other.
        if (uiState.connectionUiState is VerificationState.Unverified) {
            snackbarHostState.b()
        } else {
            snackbarHostState.d()
        }
    }
}
