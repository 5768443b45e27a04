/*
 * Reducer that marks the input as an error, with the same effect as ShowEnsError.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

object ShowGenericError: (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(isInputError = true)
    }
}
