/*
 * Reducer that marks the address input as an error and leaves other fields unchanged.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

object ShowEnsError: (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(isInputError = true)
    }
}
