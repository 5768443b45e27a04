/*
 * Shows a clear button only while an address is entered; tapping it calls clear, which empties the
 * address and disables adding.
 */
package io.jallatra.wallet.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import addwallet.AddWalletComposables

@Composable
internal fun AddButtonEnabledLambda(
    addressState: State<AddWalletViewModel.UiState>,
    viewModel: AddWalletViewModel,
) {
    // Both a null and an empty address hide the button.
    if (!addressState.value.address.isNullOrEmpty()) {
        IconButton(
            onClick = viewModel::clear,
            content = AddWalletComposables.clearButton,
        )
    }
}
