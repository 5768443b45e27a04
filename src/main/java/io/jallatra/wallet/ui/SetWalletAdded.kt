/*
 * Reducer that ends loading: it clears isLoading and enables the add button again.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

object SetWalletAdded: (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(isAddWalletEnabled = true, isLoading = false)
    }
}
