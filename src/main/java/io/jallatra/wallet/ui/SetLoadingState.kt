/*
 * Reducer that starts loading: it sets isLoading and disables the add button, keeping all other
 * fields.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

object SetLoadingState: (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(isLoading = true, isAddWalletEnabled = false)
    }
}
