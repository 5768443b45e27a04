/*
 * Keeps a modal bottom sheet in step with the connect state. Invoking it hides the sheet while
 * connectionUiState is Unverified and shows it for every other verification state, suspending
 * until that call returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package io.jallatra.onboarding

import androidx.compose.material.ModalBottomSheetState as e3_2

internal class WalletStateEffectCoroutine(
    private val uiState: ConnectWalletState.Connect,
    private val snackbarHostState: e3_2,
) {
    suspend operator fun invoke() {
        if (uiState.connectionUiState is VerificationState.Unverified) {
            snackbarHostState.b()
        } else {
            snackbarHostState.d()
        }
    }
}

/** Hides the sheet. */
private suspend fun e3_2.b() = hide()

/** Shows the sheet. */
private suspend fun e3_2.d() = show()
