package io.jallatra.wallet.ui

import io.jallatra.wallet.EthAddress.Companion as s_2
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import io.jallatra.wallet.EthAddress
import io.jallatra.wallet.ui.AddWalletViewModel.UiState
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

/**
 * Click handler for the add button. The add runs in viewModelScope, so it is not cancelled when
 * the screen leaves composition.
 */
internal class AddWalletClickHandler(
    private val uiState: State<UiState>,
    private val focusManager: SoftwareKeyboardController?,
    val viewModel: AddWalletViewModel
    ): () -> Unit {
    override operator fun invoke() {
        focusManager?.hide()
        val enteredAddress = uiState.value.address
        // Only the trimmed text is checked and added. The untrimmed entry is passed on, and only
        // for log and crash text.
        val address = enteredAddress?.trim()
        // Only input that passes the address check is added, anything else is logged as invalid
        if (address != null && s_2.B(address)) {
            val addWalletEnsName = EthAddress(address)
            viewModel.viewModelScope.launch {
                AddWalletCoroutine(viewModel, addWalletEnsName, enteredAddress)
                    .run(this)
            }
            // Return here so the invalid-address log runs only for rejected input.
            return
        }
        viewModel.logcat(LogPriority.DEBUG) { "Invalid address: $enteredAddress" }
    }
}

// The address check, under the name this file calls it by.
private fun s_2.B(address: String): Boolean = isValid(address)
