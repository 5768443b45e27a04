/*
 * Reducer that stores the new address text and enables the add button only when valid is true.
 */
package io.jallatra.wallet.ui

import io.jallatra.wallet.ui.AddWalletViewModel.UiState

internal class UpdateAddressState(private val text: String, private val valid: Boolean)
    : (UiState) -> UiState {
    override operator fun invoke(uiState: UiState) : UiState {
        return uiState.copy(address = text, isAddWalletEnabled = valid)
    }
}
