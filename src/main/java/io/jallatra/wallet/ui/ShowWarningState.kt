/*
 * Reducer that sets hasAddedWallet to true and copies every other field of the state.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

object ShowWarningState: (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(hasAddedWallet = true)
    }
}
